// Stand-in for the framework's subscription service (local collections table; no cloud sync).
package com.fanzhou.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.fanzhou.dao.SqliteCollectionsDao;
import com.fanzhou.document.RssCollectionsInfo;
import com.fanzhou.util.L;

public class RssCloudService extends Service {
	private final RssCloudBinder binder = new RssCloudBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Listener type of the framework's cloud sync; the stand-in never calls it. */
	public interface RssCloudListener {
	}

	public class RssCloudBinder extends Binder {

		public void addSubscription(String cataId, String uuid, String channel, int resourceType) {
			RssCollectionsInfo info = new RssCollectionsInfo();
			info.setCataId(cataId);
			info.setUuid(uuid);
			info.setName(channel);
			info.setResourceType(resourceType);
			SqliteCollectionsDao.getInstance(RssCloudService.this).addSubscription(info);
		}

		public void deleteSubscription(String uuid, int resourceType) {
			SqliteCollectionsDao.getInstance(RssCloudService.this).deleteSubscription(uuid, resourceType);
		}

		/** Syncing with the cloud is a server's job; the stand-in only logs. */
		public void updateSubscription() {
			L.i("updateSubscription: no cloud in the stand-in");
		}
	}
}
