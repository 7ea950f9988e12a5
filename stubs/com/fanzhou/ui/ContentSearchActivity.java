// Stand-in for the framework's content search screen (opened by Intent only).
package com.fanzhou.ui;

import android.app.Activity;

public class ContentSearchActivity extends Activity {
}
