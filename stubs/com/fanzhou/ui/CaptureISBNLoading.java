// Stand-in for the framework's scanned ISBN lookup screen (opened by Intent only).
package com.fanzhou.ui;

import android.app.Activity;

public class CaptureISBNLoading extends Activity {
}
