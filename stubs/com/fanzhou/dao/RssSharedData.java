// Stand-in for the framework's RSS preferences (the stored subscription screen style).
package com.fanzhou.dao;

import android.content.Context;
import android.content.SharedPreferences;

public class RssSharedData {
	private static final String PREFS = "rss_shared_data";
	private static final String KEY_MY_STYLE = "myStyle";

	public static int getMyStyle(Context context) {
		return prefs(context).getInt(KEY_MY_STYLE, 0);
	}

	public static void saveMyStyle(Context context, int style) {
		prefs(context).edit().putInt(KEY_MY_STYLE, style).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
