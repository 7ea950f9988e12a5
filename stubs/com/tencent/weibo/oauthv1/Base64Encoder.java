// Stand-in for the Tencent Weibo SDK's Base64 encoder (hands on to the JDK's Base64).
package com.tencent.weibo.oauthv1;

import java.util.Base64;

public class Base64Encoder {
	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
