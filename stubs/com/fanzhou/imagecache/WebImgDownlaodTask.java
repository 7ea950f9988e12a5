// Stand-in for the framework's image download task (downloads, decodes and caches one image).
package com.fanzhou.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fanzhou.resource.ResourcePathGenerator;
import com.fanzhou.task.MyAsyncTask;
import com.fanzhou.util.NetUtil;
import com.fanzhou.util.Utils;

/**
 * execute(url): the bitmap is saved as PNG at ResourcePathGenerator.getLocalImagePathByUrlMd5(url)
 * and is the result; null when the download or decoding fails.
 */
public class WebImgDownlaodTask extends MyAsyncTask<String, Void, Bitmap> {

	@Override
	protected Bitmap doInBackground(String... params) {
		String url = params[0];
		byte[] data = NetUtil.getBytes(url);
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null) {
			Utils.savePNG(bitmap, ResourcePathGenerator.getLocalImagePathByUrlMd5(url));
		}
		return bitmap;
	}
}
