// Stand-in for the framework's sign-in helper: fetches the web apps bound to a school and stores them as sites.
package com.fanzhou.school;

import android.content.Context;

import com.fanzhou.WebInterfaces;
import com.fanzhou.dao.SqliteCollectionsDao;
import com.fanzhou.document.RssCollectionsInfo;
import com.fanzhou.task.MyAsyncTask;
import com.fanzhou.util.L;
import com.fanzhou.util.NetUtil;
import com.fanzhou.util.ProductConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The GET_BOUND_APPS answer this stand-in reads:
 * {"result":1,"msg":[{"appid":"..","name":"..","url":"..","useClientTool":1,"needLogin":0}, ...]}
 * Each entry becomes a site row (uuid = appid) of the school, owned by the user name.
 * A failed request or another result stores nothing.
 */
public class LoginHelper {
	private static LoginHelper instance;
	private final List<LoginStateListener> listeners = new ArrayList<LoginStateListener>();

	public static LoginHelper getInstance() {
		if (instance == null) {
			instance = new LoginHelper();
		}
		return instance;
	}

	public void addLoginStateListener(LoginStateListener listener) {
		listeners.add(listener);
	}

	/** Fetches and stores the school's web apps in the background, then tells the listeners updateUI(0). */
	public void getWebAppString(int areaId, final int schoolId, final String username, Context context) {
		final SqliteCollectionsDao dao = SqliteCollectionsDao.getInstance(context);
		final String url = String.format(WebInterfaces.GET_BOUND_APPS, ProductConfig.productId, areaId, schoolId,
				username, ProductConfig.version, context.getResources().getDisplayMetrics().densityDpi);
		new MyAsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				saveWebApps(NetUtil.getString(url), schoolId, username, dao);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				for (LoginStateListener listener : new ArrayList<LoginStateListener>(listeners)) {
					listener.updateUI(0);
				}
			}
		}.execute();
	}

	private void saveWebApps(String json, int schoolId, String username, SqliteCollectionsDao dao) {
		if (json == null) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.optInt("result") != 1) {
				return;
			}
			JSONArray apps = obj.getJSONArray("msg");
			for (int i = 0; i < apps.length(); i++) {
				JSONObject app = apps.getJSONObject(i);
				RssCollectionsInfo site = new RssCollectionsInfo();
				site.setUuid(app.optString("appid"));
				site.setName(app.optString("name"));
				site.setUrl(app.optString("url"));
				site.setUseClientTool(app.optInt("useClientTool"));
				site.setNeedLogin(app.optInt("needLogin"));
				site.setSchoolId(schoolId);
				site.setOwner(username);
				dao.insertOrUpdateSite(site);
			}
		} catch (Exception e) {
			L.e("bound apps: " + e);
		}
	}
}
