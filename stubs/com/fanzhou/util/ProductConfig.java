// Stand-in for the framework's product identity settings.
package com.fanzhou.util;

public class ProductConfig {
	public static String version;
	public static int productId;
	public static String clientType;
}
