// Stand-in for the framework's main screen helper (keeps the launch Intent; handles no results itself).
package com.fanzhou.ui;

import android.app.Activity;
import android.content.Intent;

public class MainHandler {
	protected Activity activity;
	protected Intent intent;

	public MainHandler(Activity activity) {
		this.activity = activity;
	}

	public void getIntentData() {
		intent = activity.getIntent();
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
