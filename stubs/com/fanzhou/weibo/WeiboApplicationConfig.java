// Stand-in for the framework's sharing settings (download link shared to third parties).
package com.fanzhou.weibo;

public class WeiboApplicationConfig {
	public static String APP_DOWNLOAD_URL;
}
