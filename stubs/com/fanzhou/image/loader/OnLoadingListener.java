// Stand-in for the framework image loader's callback.
package com.fanzhou.image.loader;

import android.graphics.Bitmap;
import android.view.View;

public interface OnLoadingListener {
	void onStarted(String imageUri, View view);

	void onFailed(String imageUri, View view, LoadingException failReason);

	void onComplete(String imageUri, View view, Bitmap loadedImage);

	void onCancelled(String imageUri, View view);
}
