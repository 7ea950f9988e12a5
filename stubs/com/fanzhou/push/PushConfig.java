// Stand-in for the framework's push settings.
package com.fanzhou.push;

public class PushConfig {
	public static String APP_MAIN_ACTIVITY;
}
