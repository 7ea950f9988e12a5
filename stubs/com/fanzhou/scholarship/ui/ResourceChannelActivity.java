// Stand-in for the framework's digital resources screen (opened by Intent only).
package com.fanzhou.scholarship.ui;

import android.app.Activity;

public class ResourceChannelActivity extends Activity {
}
