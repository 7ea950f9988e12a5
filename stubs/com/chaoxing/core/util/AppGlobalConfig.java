// Stand-in for the framework's activity start/stop broadcast action names.
package com.chaoxing.core.util;

public class AppGlobalConfig {
	public static String STARTACTIVITY;
	public static String STOPACTIVITY;
}
