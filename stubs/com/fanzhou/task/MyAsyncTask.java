// Stand-in for the framework's AsyncTask base that reports its steps to an AsyncTaskListener.
package com.fanzhou.task;

import android.os.AsyncTask;

/**
 * onPreExecute, onProgressUpdate (first value) and onPostExecute hand on to the listener kept in
 * this class. A subclass that overrides the listener accessors with its own field (as the app's
 * PictureNewsInfoLoadTask does) leaves this field null, so nothing is reported twice.
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private AsyncTaskListener asyncTaskListener;

	public AsyncTaskListener getAsyncTaskListener() {
		return asyncTaskListener;
	}

	public void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
		this.asyncTaskListener = asyncTaskListener;
	}

	public boolean isFinished() {
		return getStatus() == Status.FINISHED;
	}

	@Override
	protected void onPreExecute() {
		if (asyncTaskListener != null) {
			asyncTaskListener.onPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values) {
		if (asyncTaskListener != null) {
			asyncTaskListener.onUpdateProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		if (asyncTaskListener != null) {
			asyncTaskListener.onPostExecute(result);
		}
	}
}
