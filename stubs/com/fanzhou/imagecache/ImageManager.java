// Stand-in for the framework's image cache (bitmaps saved under the URL's MD5 path).
package com.fanzhou.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fanzhou.resource.ResourcePathGenerator;
import com.fanzhou.task.AsyncTaskListener;

import java.io.File;

public class ImageManager {
	private static ImageManager instance;

	public static ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	/** The cached bitmap of url, or null when none is stored. */
	public Bitmap getLocalImgByUrl(String url) {
		String path = ResourcePathGenerator.getLocalImagePathByUrlMd5(url);
		if (!new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The cached bitmap when present. Otherwise null is returned and a download starts; once it has
	 * saved the image the listener's onPostExecute gets the bitmap (null on failure).
	 */
	public Bitmap getLocalImgByUrl(String url, AsyncTaskListener listener) {
		Bitmap bitmap = getLocalImgByUrl(url);
		if (bitmap == null) {
			WebImgDownlaodTask task = new WebImgDownlaodTask();
			task.setAsyncTaskListener(listener);
			task.execute(url);
		}
		return bitmap;
	}
}
