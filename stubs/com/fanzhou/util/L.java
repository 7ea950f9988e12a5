// Stand-in for the framework's logger (android.util.Log with one tag).
package com.fanzhou.util;

import android.util.Log;

public class L {
	private static final String TAG = "fanzhou";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
