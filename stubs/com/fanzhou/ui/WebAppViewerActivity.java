// Stand-in for the framework's web app viewer screen (opened by Intent only).
package com.fanzhou.ui;

import android.app.Activity;

public class WebAppViewerActivity extends Activity {
}
