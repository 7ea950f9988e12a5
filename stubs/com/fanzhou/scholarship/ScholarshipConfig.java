// Stand-in for the framework's digital resources settings.
package com.fanzhou.scholarship;

public class ScholarshipConfig {
	public static boolean isAddResourceToFavorite;
	public static boolean isUseAction4TitledWebviewer;
	public static String titledWebviewerAction;
}
