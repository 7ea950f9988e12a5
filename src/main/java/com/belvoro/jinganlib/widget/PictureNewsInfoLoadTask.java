/*
 * Fetches the picture news list through JsonParser and reports to a single AsyncTaskListener:
 * onPreExecute first, then one onUpdateProgress per item, then onPostExecute with the parser's
 * success flag.
 */
package com.belvoro.jinganlib.widget;

import com.fanzhou.task.AsyncTaskListener;
import com.fanzhou.task.MyAsyncTask;
import com.belvoro.jinganlib.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class PictureNewsInfoLoadTask extends MyAsyncTask<Void, PictureNewsInfo, Boolean> {

    private AsyncTaskListener asyncTaskListener;

    @Override
    protected Boolean doInBackground(Void... params) {
        List<PictureNewsInfo> pictureNewsInfoList = new ArrayList<PictureNewsInfo>();
        // Items are published only after the parser returns, and even when it reports failure, so
        // whatever it added to the list still reaches the listener.
        boolean result = JsonParser.getPictureNewsInfoList(FuTianWebInterfaces.PictureNews_URL, pictureNewsInfoList);
        for(PictureNewsInfo pictureNewsInfo : pictureNewsInfoList){
            publishProgress(pictureNewsInfo);
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(PictureNewsInfo... values) {
        super.onProgressUpdate(values);
        if(asyncTaskListener != null){
            // Each publishProgress call carries one item, so only values[0] is read.
            asyncTaskListener.onUpdateProgress(values[0]);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(asyncTaskListener != null){
            asyncTaskListener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The null checks let a caller detach the listener, as ImageScrollFragment does when it
        // cancels, which silences any later callbacks.
        if(asyncTaskListener != null){
            asyncTaskListener.onPostExecute(result);
        }
    }

    @Override
    public AsyncTaskListener getAsyncTaskListener() {
        return asyncTaskListener;
    }

    @Override
    public void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
        this.asyncTaskListener = asyncTaskListener;
    }
}
