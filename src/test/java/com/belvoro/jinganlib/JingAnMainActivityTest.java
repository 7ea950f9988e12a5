/*
 * Robolectric tests of the main activity's own controls: the two-step back exit, the setting
 * button that toggles the sliding menu, and a right fling on the open menu. The fling opens the
 * guide only while its static flag is on. Each test builds a fresh activity after Host.start().
 */
package com.belvoro.jinganlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fanzhou.ApplicationConfig;
import com.fanzhou.ui.NewhandNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JingAnMainActivityTest {

	private JingAnMainActivity start() throws Exception {
		Host.start();
		return Robolectric.buildActivity(JingAnMainActivity.class).setup().get();
	}

	@Test
	public void backOnceShowsTheHintTwiceExits() throws Exception {
		JingAnMainActivity main = start();
		// The first back only shows the exit hint; the second finishes the activity.
		main.onBackPressed();
		assertEquals(main.getString(R.string.hint_app_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingButtonOpensTheMenuWithTheReaderNameReadAgain() throws Exception {
		JingAnMainActivity main = start();
		// The name is written after the menu first read it, so the assertion holds only if opening
		// the menu reads it again.
		main.getSharedPreferences("login_info", Context.MODE_PRIVATE).edit().putString("username", "reader1").commit();
		main.findViewById(R.id.ibtn_Setting).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		assertEquals("reader1", ((TextView) main.findViewById(R.id.tvUsername)).getText().toString());
		main.findViewById(R.id.ibtn_Setting).performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void rightFlingOnTheOpenMenuOpensTheGuideWhenItIsOn() throws Exception {
		JingAnMainActivity main = start();
		main.toggle();
		// Runs what toggle() posted before the fling is sent.
		shadowOf(Looper.getMainLooper()).idle();
		fling(main);
		// With the flag off, the same fling starts nothing.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		ApplicationConfig.isShowNewsNavigationActivity = true;
		try {
			fling(main);
		} finally {
			// The flag is static, so it is reset even if the fling throws.
			ApplicationConfig.isShowNewsNavigationActivity = false;
		}
		Intent guide = shadowOf(main).getNextStartedActivity();
		assertEquals(NewhandNavigationActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(guide.getBooleanExtra("fromLast", false));
	}

	private void fling(JingAnMainActivity main) {
		// The finger moves 290 px to the right in 20 ms at a fixed y, which makes a fast
		// horizontal swipe.
		long t = SystemClock.uptimeMillis();
		main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 100, 0));
	}
}
