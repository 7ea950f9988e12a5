// Stand-in for the framework's video player screen: collects the playlist and hands it to the renderer.
package com.chaoxing.video.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.chaoxing.video.database.SSVideoPlayListBean;
import com.chaoxing.video.document.VideoSeriesInfo;
import com.fanzhou.R;

import java.util.ArrayList;
import java.util.List;

public class SsvideoPlayerActivity extends Activity implements PlayListLoader.LoadPlayListListener {
	protected Intent mIntent;
	protected Bundle mBundle;
	protected int videoType;
	protected VideoSeriesInfo seriesInfo;
	protected boolean canDownload;
	protected int moduleId;
	protected TextView tvVideoName;
	protected View vMenuHandle;
	protected View btnDownload;
	protected VideoPlayerView videoPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIntent = getIntent();
		mBundle = mIntent.getExtras();
		moduleId = mIntent.getIntExtra("moduleId", 0);
		setContentView(R.layout.video_player);
		tvVideoName = (TextView) findViewById(R.id.tvVideoName);
		vMenuHandle = findViewById(R.id.vMenuHandle);
		btnDownload = findViewById(R.id.btnDownload);
		videoPlayer = (VideoPlayerView) findViewById(R.id.videoPlayer);
	}

	/** Base of the series XML URL; the series id is appended to it. */
	protected String getSERIES_XML_URL() {
		return null;
	}

	/** Loads the series XML playlist; subclasses do the work. */
	public void getPlayList(String seriesXMLUrl) {
	}

	/** Loads a JSON playlist; subclasses do the work. */
	public void getJsonPlayList(String seriesId, int resourceType) {
	}

	/** Plays the local file of the "playListBean" extra. */
	protected void playLocalVideo() {
		SSVideoPlayListBean playListBean = (SSVideoPlayListBean) mBundle.getSerializable("playListBean");
		if (playListBean != null) {
			videoPlayer.play(playListBean.getStrVideoLocalPath());
		}
	}

	/** Plays the video the launching Intent points at. */
	protected void playExternalVideo() {
		Uri data = mIntent.getData();
		if (data != null) {
			videoPlayer.play(data.toString());
		}
	}

	protected void stopPlayer() {
		videoPlayer.stop();
	}

	@Override
	public void onBackPressed() {
		stopPlayer();
		finish();
	}

	/** Plays the first item: its file URL, or its m3u8 stream when it has none. */
	@Override
	public void onPlayListOk(List<SSVideoPlayListBean> videolist, VideoSeriesInfo seriesInfo, int totalPages, int nowPage) {
		if (videolist == null || videolist.isEmpty()) {
			return;
		}
		SSVideoPlayListBean first = videolist.get(0);
		String uri = first.getStrVideoRemoteUrl();
		if (uri == null || uri.length() == 0) {
			uri = first.getStrM3u8Url();
		}
		videoPlayer.play(uri);
	}

	/** Collects the playlist: what=1 adds one item (obj), what=0 adds obj's list, if any, and ends it. */
	public class VideoHandler extends Handler {
		private List<SSVideoPlayListBean> items = new ArrayList<SSVideoPlayListBean>();

		public VideoHandler() {
			super(Looper.getMainLooper());
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				items.add((SSVideoPlayListBean) msg.obj);
			} else if (msg.what == 0) {
				if (msg.obj instanceof List) {
					items.addAll((List<SSVideoPlayListBean>) msg.obj);
				}
				List<SSVideoPlayListBean> playList = items;
				items = new ArrayList<SSVideoPlayListBean>();
				onPlayListOk(playList, seriesInfo, 1, 1);
			}
		}
	}
}
