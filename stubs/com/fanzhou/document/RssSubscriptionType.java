// Stand-in for the framework's resource type codes (catalogue text to int).
package com.fanzhou.document;

/**
 * getType: numeric text is taken as is; otherwise (any case) "rss" = 1, "site" = 2 (a school's web
 * app, as stored by LoginHelper), "video" = 3, "audio" = 4; other text or null = 0.
 */
public class RssSubscriptionType {
	public static final int RSS = 1;
	public static final int SITE = 2;
	public static final int VIDEO = 3;
	public static final int AUDIO = 4;

	public static int getType(String type) {
		if (type == null) {
			return 0;
		}
		type = type.trim();
		try {
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			// not a number: look it up below
		}
		if (type.equalsIgnoreCase("rss")) {
			return RSS;
		} else if (type.equalsIgnoreCase("site")) {
			return SITE;
		} else if (type.equalsIgnoreCase("video")) {
			return VIDEO;
		} else if (type.equalsIgnoreCase("audio")) {
			return AUDIO;
		}
		return 0;
	}
}
