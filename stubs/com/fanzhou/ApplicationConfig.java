// Stand-in for the framework's application-wide switches and action names (filled by the app's Application).
package com.fanzhou;

public class ApplicationConfig {
	public static boolean isShowNewsNavigationActivity;
	public static boolean isVisibleHomeButton;
	public static boolean isUpdateVersion;
	public static boolean isShowVideoSearch;
	public static String loadNextPageAction;
	public static String notifyDataAction;
	public static String LoginAction;
}
