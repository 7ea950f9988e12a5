// Stand-in for the framework's sign-in service (a stored user name counts as signed in).
package com.fanzhou.school;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.fanzhou.ApplicationConfig;
import com.fanzhou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginService extends Service {
	private final LoginServiceBinder binder = new LoginServiceBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public class LoginServiceBinder extends Binder {
		private final List<LoginStateListener> listeners = new ArrayList<LoginStateListener>();

		public void addLogoinStateListener(LoginStateListener listener) {
			listeners.add(listener);
		}

		public void removeLoginStateListener(LoginStateListener listener) {
			listeners.remove(listener);
		}

		/**
		 * Without a stored user name, starts the login screen (ApplicationConfig.LoginAction) for
		 * requestCode and answers true; else false.
		 */
		public boolean checkNeedLogin(Activity activity, int requestCode) {
			if (StringUtil.isEmpty(SaveLoginInfo.getUsername(activity))) {
				activity.startActivityForResult(new Intent(ApplicationConfig.LoginAction), requestCode);
				return true;
			}
			return false;
		}

		/** With a stored user name, tells each listener loginStart(0) then loginFinish(0); the flag is unused. */
		public void checkNeedLogin(Activity activity, boolean showLogin) {
			if (!StringUtil.isEmpty(SaveLoginInfo.getUsername(activity))) {
				for (LoginStateListener listener : new ArrayList<LoginStateListener>(listeners)) {
					listener.loginStart(0);
					listener.loginFinish(0);
				}
			}
		}
	}
}
