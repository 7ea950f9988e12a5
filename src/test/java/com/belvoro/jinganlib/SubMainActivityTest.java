/*
 * Checks that opening SubMainActivity resets a saved style of 2 to 0, both in MyStyle.MY_STYLE and
 * in RssSharedData, and hides the setting button. Also checks that the scanner button or a back
 * press finishes it.
 */
package com.belvoro.jinganlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fanzhou.dao.RssSharedData;
import com.fanzhou.document.MyStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubMainActivityTest {

	@Test
	public void subscriptionScreenResetsTheStyleHidesSettingAndCloses() throws Exception {
		Host.start();
		// Saving a nonzero style first means the zero asserts can pass only if creating the
		// activity resets it.
		RssSharedData.saveMyStyle(RuntimeEnvironment.getApplication(), 2);
		SubMainActivity sub = Robolectric.buildActivity(SubMainActivity.class).setup().get();
		assertEquals(0, MyStyle.MY_STYLE);
		assertEquals(0, RssSharedData.getMyStyle(sub));
		assertEquals(View.GONE, sub.findViewById(R.id.ibtnSetting).getVisibility());
		sub.findViewById(R.id.ibtnScanner).performClick();
		assertTrue(sub.isFinishing());

		// A fresh instance is needed because sub is already finishing.
		SubMainActivity other = Robolectric.buildActivity(SubMainActivity.class).setup().get();
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}
}
