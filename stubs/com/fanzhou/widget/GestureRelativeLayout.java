// Stand-in for the framework's RelativeLayout that hands its touch events to a GestureDetector.
package com.fanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GestureRelativeLayout extends RelativeLayout {
	private GestureDetector gestureDetector;

	public GestureRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGestureDetector(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		super.dispatchTouchEvent(ev);
		// Claims every event so the detector also gets the moves and the release of the gesture.
		return true;
	}
}
