// Stand-in for the framework's push service (logs only).
package com.fanzhou.push;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fanzhou.message.push.PushMessageListener;

public class PushProxy {
	private static final String TAG = "PushProxy";
	private static PushProxy instance;

	public static PushProxy getInstance() {
		if (instance == null) {
			instance = new PushProxy();
		}
		return instance;
	}

	public void initPushService(Context context, PushMessageListener listener) {
		Log.i(TAG, "initPushService");
	}

	public void addClient(Activity activity) {
		Log.i(TAG, "addClient " + activity);
	}
}
