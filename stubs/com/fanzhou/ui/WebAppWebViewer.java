// Stand-in for the framework's web viewer for banner links (opened by Intent only).
package com.fanzhou.ui;

import android.app.Activity;

public class WebAppWebViewer extends Activity {
}
