// Stand-in for the framework's open-course playlist loader (JSON list from a URL).
package com.chaoxing.video.player;

import com.chaoxing.video.database.SSVideoPlayListBean;
import com.chaoxing.video.parser.VideoJsonParser;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseJsonVideoPlayListLoader extends PlayListLoader {

	@Override
	protected List<SSVideoPlayListBean> loadPlayList(String url) {
		List<SSVideoPlayListBean> playList = new ArrayList<SSVideoPlayListBean>();
		VideoJsonParser.getVideoItemInfo(url, playList);
		return playList;
	}
}
