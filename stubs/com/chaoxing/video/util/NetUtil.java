// Stand-in for the video module's network helper; hands on to com.fanzhou.util.NetUtil.
package com.chaoxing.video.util;

public class NetUtil {
	public static String getString(String url) {
		return com.fanzhou.util.NetUtil.getString(url);
	}
}
