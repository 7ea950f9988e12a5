// Stand-in for the framework's file helper (saves a bitmap as PNG).
package com.fanzhou.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class Utils {
	/** Writes the bitmap as PNG at path, making the parent folders; false on failure. */
	public static boolean savePNG(Bitmap bitmap, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return ok;
		} catch (Exception e) {
			L.e("savePNG " + path + " " + e);
			return false;
		}
	}
}
