// Stand-in for the framework's channel page loader shared by the video and audio loaders.
package com.fanzhou.logic;

import com.belvoro.jinganlib.util.JsonParser;
import com.fanzhou.dao.SqliteCollectionsDao;
import com.fanzhou.document.RssChannelInfo;
import com.fanzhou.document.RssPageInfo;
import com.fanzhou.document.VideoChannelInfo;
import com.fanzhou.task.MyAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * execute(url): reads one page with the app's JsonParser.getVideoChannelList, publishes each series
 * as an RssChannelInfo (uuid = dxid, channel = videoName, imgUrl = cover) of this loader's resource
 * type; the result is the page's RssPageInfo.
 */
public abstract class ContentCenterChannelLoadTask extends MyAsyncTask<String, RssChannelInfo, RssPageInfo> {
	private final int resourceType;
	private SqliteCollectionsDao collectionsDao;

	protected ContentCenterChannelLoadTask(int resourceType) {
		this.resourceType = resourceType;
	}

	/** Kept for the framework's signature; the adapter asks the DAO about subscriptions. */
	public void setCollectionsDao(SqliteCollectionsDao collectionsDao) {
		this.collectionsDao = collectionsDao;
	}

	@Override
	protected RssPageInfo doInBackground(String... params) {
		List<VideoChannelInfo> videos = new ArrayList<VideoChannelInfo>();
		RssPageInfo pageInfo = JsonParser.getVideoChannelList(params[0], videos);
		for (VideoChannelInfo video : videos) {
			RssChannelInfo channel = new RssChannelInfo();
			channel.setUuid(video.getDxid());
			channel.setChannel(video.getVideoName());
			channel.setImgUrl(video.getCover());
			channel.setResourceType(resourceType);
			publishProgress(channel);
		}
		return pageInfo;
	}
}
