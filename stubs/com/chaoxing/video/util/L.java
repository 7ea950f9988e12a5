// Stand-in for the video module's logger; hands on to com.fanzhou.util.L.
package com.chaoxing.video.util;

public class L {
	public static void i(String msg) {
		com.fanzhou.util.L.i(msg);
	}
}
