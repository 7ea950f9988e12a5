// Stand-in for the framework's video playlist JSON parser (items of a "result" array).
package com.chaoxing.video.parser;

import com.chaoxing.video.database.SSVideoPlayListBean;
import com.chaoxing.video.util.L;
import com.chaoxing.video.util.NetUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoJsonParser {

	/** GETs the url and adds its items to list; nothing is added when the request fails. */
	public static void getVideoItemInfo(String url, List<SSVideoPlayListBean> list) {
		String json = NetUtil.getString(url);
		if (json != null) {
			parseVideoItems(json, list);
		}
	}

	/** Adds one item to list for each object of the "result" array of json. */
	public static void parseVideoItems(String json, List<SSVideoPlayListBean> list) {
		try {
			JSONArray result = new JSONObject(json).optJSONArray("result");
			if (result == null) {
				return;
			}
			for (int i = 0; i < result.length(); i++) {
				JSONObject jItem = result.optJSONObject(i);
				if (jItem != null) {
					SSVideoPlayListBean item = newItem();
					Iterator<String> keys = jItem.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						setItemValue(item, key, jItem.optString(key));
					}
					list.add(item);
				}
			}
		} catch (JSONException e) {
			L.i("video list is not JSON: " + e.getMessage());
		}
	}

	/** A network item before its values are set (also used by the series XML handler). */
	static SSVideoPlayListBean newItem() {
		SSVideoPlayListBean item = new SSVideoPlayListBean();
		item.setnCurrentPlay(1);
		item.setnCurrentPlayTime(0);
		item.setnVideoType(1);
		return item;
	}

	/** Sets one item value by its key, the keys the app's PlayListJsonThread reads; others are ignored. */
	static void setItemValue(SSVideoPlayListBean item, String key, String value) {
		switch (key) {
		case "m3u8":
			item.setStrM3u8Url(value);
			break;
		case "playtimes":
			item.setStrPlayTimes(value);
			break;
		case "coverurl":
			item.setStrRemoteCoverUrl(value);
			break;
		case "score":
			item.setStrScore(value);
			break;
		case "scorecount":
			item.setStrScoreCount(value);
			break;
		case "seriesid":
			item.setStrSeriesId(value);
			break;
		case "owner":
			item.setStrSpeaker(value);
			break;
		case "cateid":
			item.setStrCateId(value);
			break;
		case "id":
			item.setStrVideoId(value);
			break;
		case "series":
			item.setStrVideoName(value);
			break;
		case "title":
			item.setStrVideoFileName(value);
			break;
		case "mp4":
			item.setStrVideoRemoteUrl(value);
			break;
		default:
			break;
		}
	}
}
