// Stand-in for the framework's web service URL settings (format strings; tests point them at a local server).
package com.fanzhou;

public class WebInterfaces {
	public static String RESOURCE_CATALOG_APP_RSS;
	public static String GET_BOUND_APPS;
	public static String GET_BOUND_APPS_COUSTOMIZATION;
	public static String RESOURCE_VIDEO_CATA_URL_JINGAN = "http://mc.m.mobile-library.example/api/video/catas.jspx";
	public static String AUDIO_CATA_URL = "http://mc.m.mobile-library.example/api/audio/catas.jspx";
	// %s cata id, %d page
	public static String RESOURCE_VIDEO_CONTENT_URL_JINGAN = "http://mc.m.mobile-library.example/api/video/list.jspx?cataId=%s&page=%d";
	// %s cata id, %d page
	public static String AUDIO_LIST_URL = "http://mc.m.mobile-library.example/api/audio/list.jspx?cataId=%s&page=%d";
}
