// Stand-in for the framework's base FragmentActivity.
package com.chaoxing.core;

import android.support.v4.app.FragmentActivity;

public class DefaultFragmentActivity extends FragmentActivity {
}
