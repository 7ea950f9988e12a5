// Stand-in for the framework's video module settings.
package com.chaoxing.video.util;

public class VideoModuleConfig {
	public static String videoFolderPath;
}
