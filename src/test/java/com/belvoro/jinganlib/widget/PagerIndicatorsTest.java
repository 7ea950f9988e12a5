/*
 * Tests the PagerIndicators dots: their number is capped at 8 as pages grow, and the selected page
 * maps to one highlighted dot. It also covers touch drags that report through the listener. The
 * listener logs events in order, and its getTotalPage reads pages, which addPages advances for
 * each added page.
 */
package com.belvoro.jinganlib.widget;

import static org.junit.Assert.*;

import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvoro.jinganlib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorsTest {
	private PagerIndicators dots;
	/**
	 * Both the total page count given to the listener and the next index addPages passes to
	 * addPage.
	 */
	private int pages;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		dots = new PagerIndicators(RuntimeEnvironment.getApplication());
		dots.setPagerIndicatorsListener(new PagerIndicators.PagerIndicatorsListener() {
			public void onIndicatorSelected(int page) {
				events.add("selected " + page);
			}

			public void onIndicatorSelectEnd(int page) {
				events.add("end " + page);
			}

			public int getTotalPage() {
				return pages;
			}
		});
	}

	private void addPages(int n) {
		for (int i = 0; i < n; i++) {
			dots.addPage(pages++);
		}
	}

	/**
	 * Returns the index of the single dot painted light_blue, or -1 if none is. The assert fails
	 * if a second blue dot is found.
	 */
	private int selectedDot() {
		int blue = RuntimeEnvironment.getApplication().getResources().getColor(R.color.light_blue);
		int found = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (((ShapeDrawable) dots.getChildAt(i).getBackground()).getPaint().getColor() == blue) {
				assertEquals("one selected dot", -1, found);
				found = i;
			}
		}
		return found;
	}

	@Test
	public void dotsUpToMaximumAndSelectionByPage() {
		addPages(3);
		assertEquals(3, dots.getChildCount());
		assertEquals(View.VISIBLE, dots.getVisibility());
		assertEquals(0, selectedDot());
		dots.setSelectedIndicator(2);
		assertEquals(2, selectedDot());
		addPages(13);
		// Sixteen pages are shown on 8 dots. The picks below fit page*8/16 rounded down: page 2 to
		// dot 1, page 5 to dot 2, page 15 to dot 7.
		assertEquals(8, dots.getChildCount());
		assertEquals(1, selectedDot());
		dots.setSelectedIndicator(5);
		assertEquals(2, selectedDot());
		dots.setSelectedIndicator(15);
		assertEquals(7, selectedDot());
	}

	private void touch(int action, int dot) {
		View v = dots.getChildAt(dot);
		long t = SystemClock.uptimeMillis();
		// Touches the dot's horizontal center at y 6. This needs the measure and layout below, or
		// getLeft and getRight stay 0.
		MotionEvent e = MotionEvent.obtain(t, t, action, (v.getLeft() + v.getRight()) / 2f, 6, 0);
		dots.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void touchSelectionThroughListener() {
		addPages(16);
		dots.setSelectedIndicator(6);
		dots.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		dots.layout(0, 0, dots.getMeasuredWidth(), dots.getMeasuredHeight());
		// With page 6 selected, dot 3 is highlighted. A drag that starts on dot 1 reports nothing.
		touch(MotionEvent.ACTION_DOWN, 1);
		touch(MotionEvent.ACTION_MOVE, 5);
		touch(MotionEvent.ACTION_UP, 5);
		assertTrue(events.toString(), events.isEmpty());
		// Starting on the selected dot 3, a move to dot 1 reports page 2 and a move to dot 5
		// reports page 10. Lifting the finger reports the end at 10.
		touch(MotionEvent.ACTION_DOWN, 3);
		touch(MotionEvent.ACTION_MOVE, 1);
		touch(MotionEvent.ACTION_MOVE, 5);
		touch(MotionEvent.ACTION_UP, 5);
		assertEquals("[selected 2, selected 10, end 10]", events.toString());
		// Without a listener, touches add no events and throw nothing.
		dots.setPagerIndicatorsListener(null);
		touch(MotionEvent.ACTION_DOWN, 6);
		touch(MotionEvent.ACTION_UP, 6);
		assertEquals(3, events.size());
	}
}
