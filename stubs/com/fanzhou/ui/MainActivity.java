// Stand-in for the framework's main screen (the app only reads its name).
package com.fanzhou.ui;

import android.app.Activity;

public class MainActivity extends Activity {
}
