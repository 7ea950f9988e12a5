// Stand-in for the framework's current subscription screen style (0 = default).
package com.fanzhou.document;

public class MyStyle {
	public static int MY_STYLE = 0;
}
