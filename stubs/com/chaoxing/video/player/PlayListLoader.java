// Stand-in for the framework's playlist loader: loads off the main thread, reports on the main thread.
package com.chaoxing.video.player;

import android.os.AsyncTask;

import com.chaoxing.video.database.SSVideoPlayListBean;
import com.chaoxing.video.document.VideoSeriesInfo;

import java.util.List;

public abstract class PlayListLoader {
	private LoadPlayListListener listener;
	private boolean canDownload;

	public interface LoadPlayListListener {
		void onPlayListOk(List<SSVideoPlayListBean> playList, VideoSeriesInfo seriesInfo, int totalPages, int nowPage);
	}

	public void setLoadPlayListListener(LoadPlayListListener listener) {
		this.listener = listener;
	}

	/** True when the last loaded list has an item with a file (mp4) URL, not only a stream. */
	public boolean isCanDownload() {
		return canDownload;
	}

	/** Runs off the main thread; returns the items (empty when the load fails). */
	protected abstract List<SSVideoPlayListBean> loadPlayList(String url);

	public void loadPlayListAsync(String url) {
		new AsyncTask<String, Void, List<SSVideoPlayListBean>>() {
			@Override
			protected List<SSVideoPlayListBean> doInBackground(String... urls) {
				return loadPlayList(urls[0]);
			}

			@Override
			protected void onPostExecute(List<SSVideoPlayListBean> playList) {
				canDownload = false;
				for (SSVideoPlayListBean item : playList) {
					String remoteUrl = item.getStrVideoRemoteUrl();
					if (remoteUrl != null && remoteUrl.length() > 0) {
						canDownload = true;
					}
				}
				if (listener != null) {
					listener.onPlayListOk(playList, null, 1, 1);
				}
			}
		}.execute(url);
	}
}
