// Stand-in for the framework's plain web page viewer screen (opened by Intent only).
package com.fanzhou.ui;

import android.app.Activity;

public class WebAppCommonViewer extends Activity {
}
