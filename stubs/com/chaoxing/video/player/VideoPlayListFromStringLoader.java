// Stand-in for the framework's playlist loader that parses a JSON list it was given as a string.
package com.chaoxing.video.player;

import com.chaoxing.video.database.SSVideoPlayListBean;
import com.chaoxing.video.parser.VideoJsonParser;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayListFromStringLoader extends PlayListLoader {
	private final String videoListString;

	public VideoPlayListFromStringLoader(String videoListString) {
		this.videoListString = videoListString;
	}

	/** The url is not used: the list is the string given to the constructor. */
	@Override
	protected List<SSVideoPlayListBean> loadPlayList(String url) {
		List<SSVideoPlayListBean> playList = new ArrayList<SSVideoPlayListBean>();
		if (videoListString != null) {
			VideoJsonParser.parseVideoItems(videoListString, playList);
		}
		return playList;
	}
}
