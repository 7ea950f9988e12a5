// Stand-in for the framework's video renderer: records the media type and what it is told to play.
package com.chaoxing.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoPlayerView extends View {
	private int mediaType;
	private String playingUri;

	public VideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void play(String uri) {
		playingUri = uri;
	}

	public void stop() {
		playingUri = null;
	}

	/** The uri being played, or null when nothing plays. */
	public String getPlayingUri() {
		return playingUri;
	}
}
