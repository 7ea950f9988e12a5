// Stand-in for the framework's base Activity.
package com.chaoxing.core;

import android.app.Activity;

public class DefaultActivity extends Activity {
}
