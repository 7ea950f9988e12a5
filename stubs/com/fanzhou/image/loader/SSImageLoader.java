// Stand-in for the framework's image loader (background download through WebImgDownlaodTask).
package com.fanzhou.image.loader;

import android.graphics.Bitmap;

import com.fanzhou.imagecache.WebImgDownlaodTask;
import com.fanzhou.task.AsyncTaskListenerImpl;

public class SSImageLoader {
	private static SSImageLoader instance;

	public static SSImageLoader getInstance() {
		if (instance == null) {
			instance = new SSImageLoader();
		}
		return instance;
	}

	/** Downloads (and caches) the image, then tells the listener on the main thread; views are null. */
	public void loadImage(final String url, final OnLoadingListener listener) {
		WebImgDownlaodTask task = new WebImgDownlaodTask();
		task.setAsyncTaskListener(new AsyncTaskListenerImpl() {
			@Override
			public void onPreExecute() {
				listener.onStarted(url, null);
			}

			@Override
			public void onPostExecute(Object result) {
				if (result != null) {
					listener.onComplete(url, null, (Bitmap) result);
				} else {
					listener.onFailed(url, null, new LoadingException("cannot load " + url));
				}
			}
		});
		task.execute(url);
	}
}
