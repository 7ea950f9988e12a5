// Stand-in for the framework's listener that a background task reports to.
package com.fanzhou.task;

public interface AsyncTaskListener {
	void onPreExecute();

	void onPostExecute(Object result);

	void onUpdateProgress(Object progress);
}
