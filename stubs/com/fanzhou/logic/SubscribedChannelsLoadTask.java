// Stand-in for the framework's loader of the locally subscribed channels (collections table).
package com.fanzhou.logic;

import android.content.Context;

import com.fanzhou.dao.SqliteCollectionsDao;
import com.fanzhou.document.ClassBridge;
import com.fanzhou.document.RssChannelInfo;
import com.fanzhou.document.RssCollectionsInfo;
import com.fanzhou.task.MyAsyncTask;

/** execute(anything): publishes each stored subscription as an RssChannelInfo; the result is null. */
public class SubscribedChannelsLoadTask extends MyAsyncTask<String, RssChannelInfo, Void> {
	private SqliteCollectionsDao collectionsDao;

	public SubscribedChannelsLoadTask(Context context) {
		collectionsDao = SqliteCollectionsDao.getInstance(context);
	}

	public void setCollectionsDao(SqliteCollectionsDao collectionsDao) {
		this.collectionsDao = collectionsDao;
	}

	@Override
	protected Void doInBackground(String... params) {
		for (RssCollectionsInfo info : collectionsDao.getSubscriptions()) {
			publishProgress(ClassBridge.RssCollectionsInfo2RssChannelInfo(info));
		}
		return null;
	}
}
