// Stand-in for the framework's Application: keeps the open activities so exit() can close them all.
package com.fanzhou;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FanZhouRoboApplication extends BaseRoboApplication {
	private final List<Activity> openActivities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				openActivities.add(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				openActivities.remove(activity);
			}
		});
	}

	public void exit() {
		// A copy, since finishing may destroy an activity and change the list.
		for (Activity activity : new ArrayList<Activity>(openActivities)) {
			activity.finish();
		}
	}
}
