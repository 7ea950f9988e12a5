// Stand-in for the framework's launcher screen: updates the schools, opens the main screen, closes.
package com.fanzhou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Logo extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateSchools();
		Intent mainIntent = getMainIntent();
		if (mainIntent != null) {
			startActivity(mainIntent);
		}
		finish();
	}

	protected void updateSchools() {
	}

	protected Intent getMainIntent() {
		return null;
	}
}
