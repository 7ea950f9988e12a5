// Stand-in for the framework's OPDS site loading task (only used as a field type by the app).
package com.fanzhou.bookstore.logic;

import android.os.AsyncTask;

public class ContentCenterOpdsSiteLoadTask extends AsyncTask<String, Object, Object> {
	@Override
	protected Object doInBackground(String... params) {
		return null;
	}
}
