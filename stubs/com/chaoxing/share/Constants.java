// Stand-in for the framework's third-party sharing app ids.
package com.chaoxing.share;

public class Constants {
	public static String APP_ID_WEIXIN;
}
