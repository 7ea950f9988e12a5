// Stand-in for the framework's empty AsyncTaskListener (callers override what they need).
package com.fanzhou.task;

public class AsyncTaskListenerImpl implements AsyncTaskListener {
	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(Object result) {
	}

	@Override
	public void onUpdateProgress(Object progress) {
	}
}
