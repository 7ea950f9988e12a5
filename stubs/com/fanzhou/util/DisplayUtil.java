// Stand-in for the framework's screen unit helper.
package com.fanzhou.util;

import android.content.Context;

public class DisplayUtil {
	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
