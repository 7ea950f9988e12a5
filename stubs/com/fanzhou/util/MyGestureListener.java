// Stand-in for the framework's gesture listener that reports a rightward fling.
package com.fanzhou.util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
	private static final int MIN_DISTANCE = 50;

	public MyGestureListener(Activity activity) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		if (dx > MIN_DISTANCE && dx > Math.abs(dy)) {
			onFling2RightDetected();
			return true;
		}
		return false;
	}

	public void onFling2RightDetected() {
	}
}
