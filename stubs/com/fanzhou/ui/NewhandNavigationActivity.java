// Stand-in for the framework's newcomer guide screen (opened by Intent only).
package com.fanzhou.ui;

import android.app.Activity;

public class NewhandNavigationActivity extends Activity {
}
