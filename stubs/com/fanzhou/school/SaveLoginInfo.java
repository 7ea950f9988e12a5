// Stand-in for the framework's stored sign-in state (SharedPreferences "login_info").
package com.fanzhou.school;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveLoginInfo {
	public static final int LOGIN_OFFLINE = 1;

	public static int getMode(Context context) {
		return prefs(context).getInt("mode", 0);
	}

	public static int getSchoolId(Context context) {
		return prefs(context).getInt("schoolId", 0);
	}

	public static int getAreaId(Context context) {
		return prefs(context).getInt("areaId", 0);
	}

	public static String getUsername(Context context) {
		return prefs(context).getString("username", null);
	}

	public static void setUsername(Context context, String username) {
		prefs(context).edit().putString("username", username).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
	}
}
