// Stand-in for the framework's pattern helper (URL test, ISBN extraction from scanned text).
package com.fanzhou.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
	private static final Pattern URL = Pattern.compile("^((https?|ftp)://|www\\.)\\S+$", Pattern.CASE_INSENSITIVE);

	// ISBN-13 (978/979 + 10 digits) tried before ISBN-10 (9 digits + digit or X), not inside a longer number.
	private static final Pattern ISBN = Pattern.compile("(?<![0-9])(97[89][0-9]{10}|[0-9]{9}[0-9Xx])(?![0-9])");

	public static boolean checkUrl(String text) {
		return text != null && URL.matcher(text.trim()).matches();
	}

	/** The first ISBN found in the text, else null. */
	public static String getISBN(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = ISBN.matcher(text);
		return m.find() ? m.group(1) : null;
	}
}
