// Stand-in for the framework's local file path rules (cached images under ConstantModule.homeFolder).
package com.fanzhou.resource;

import com.chaoxing.util.ConstantModule;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class ResourcePathGenerator {

	/** homeFolder/images/<md5 hex of url>.png */
	public static String getLocalImagePathByUrlMd5(String url) {
		return getLocalImagePathById(md5(url));
	}

	/** homeFolder/images/<id>.png */
	public static String getLocalImagePathById(String id) {
		return new File(new File(ConstantModule.homeFolder, "images"), id + ".png").getPath();
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
