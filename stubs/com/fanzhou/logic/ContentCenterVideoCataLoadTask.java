// Stand-in for the framework's catalogue loader (the app's JsonParser.getRssCataList; one progress per cata).
package com.fanzhou.logic;

import android.content.Context;

import com.belvoro.jinganlib.util.JsonParser;
import com.fanzhou.document.RssCataInfo;
import com.fanzhou.task.MyAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** execute(url): publishes each RssCataInfo of the answer; the result is null. */
public class ContentCenterVideoCataLoadTask extends MyAsyncTask<String, RssCataInfo, Void> {

	public ContentCenterVideoCataLoadTask(Context context) {
	}

	@Override
	protected Void doInBackground(String... params) {
		List<RssCataInfo> catas = new ArrayList<RssCataInfo>();
		JsonParser.getRssCataList(params[0], catas);
		for (RssCataInfo cata : catas) {
			publishProgress(cata);
		}
		return null;
	}
}
