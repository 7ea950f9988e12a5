// Stand-in for the framework's text helper.
package com.fanzhou.util;

public class TextUtils {
	/** True for null, empty or whitespace-only text. */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
