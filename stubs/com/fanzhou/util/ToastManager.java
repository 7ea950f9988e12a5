// Stand-in for the framework's toast helper.
package com.fanzhou.util;

import android.content.Context;
import android.widget.Toast;

import com.fanzhou.R;

public class ToastManager {
	public static void showTextToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showTextToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showNoNetWorkMessage(Context context) {
		showTextToast(context, R.string.message_no_network);
	}
}
