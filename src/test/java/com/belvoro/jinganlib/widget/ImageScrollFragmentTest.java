/*
 * Serves three picture-news items, starts JingAnMainActivity, and finds the banner among
 * JASubscriptionFragment's child fragments. It checks the page count, the dot count, and that
 * tapping the visible image opens WebAppWebViewer at that item's URL. The second test runs
 * PictureNewsInfoLoadTask on a real background thread and checks that each progress callback runs
 * on the main looper.
 */
package com.belvoro.jinganlib.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvoro.jinganlib.Host;
import com.belvoro.jinganlib.JASubscriptionFragment;
import com.belvoro.jinganlib.JingAnMainActivity;
import com.belvoro.jinganlib.R;
import com.fanzhou.document.WebViewerParams;
import com.fanzhou.task.AsyncTaskListenerImpl;
import com.fanzhou.ui.WebAppWebViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ImageScrollFragmentTest {
	/**
	 * Returns the first child fragment of the given type, or null. With shown set, only fragments
	 * whose user-visible hint is true qualify.
	 */
	private static <T extends Fragment> T find(Fragment parent, Class<T> type, boolean shown) {
		for (Fragment f : parent.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f) && (!shown || f.getUserVisibleHint())) {
				return type.cast(f);
			}
		}
		return null;
	}

	@Test
	public void bannerShowsPictureNewsAndOpensItemOnTap() throws Exception {
		Host.start();
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			items.append(i == 0 ? "" : ",").append("{\"chnlname\":\"N" + i + "\",\"url\":\"http://news/" + i
					+ "\",\"imageUrl\":\"" + Host.url("/img" + i + ".png") + "\"}");
		}
		Host.serve("/news", "{\"result\":1,\"msg\":{\"list\":[" + items + "]}}");
		Host.serve("/img0.png", "image bytes");
		JingAnMainActivity main = Robolectric.buildActivity(JingAnMainActivity.class).setup().get();
		// Runs the tasks queued on the main looper before the fragments are inspected.
		shadowOf(Looper.getMainLooper()).idle();
		ImageScrollFragment banner = find(JASubscriptionFragment.getInstance(), ImageScrollFragment.class, false);
		FragmentManager fm = JASubscriptionFragment.getInstance().getChildFragmentManager();
		// Detaching and reattaching rebuilds the banner's view while keeping the same fragment.
		// executePendingTransactions applies each step at once.
		fm.beginTransaction().detach(banner).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(banner).commit();
		fm.executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		// After being reattached, the banner still reports that it has not been canceled.
		assertTrue(banner.notCanceled);
		ViewPager pager = (ViewPager) banner.getView().findViewById(R.id.vpImages);
		// One pager page and one indicator dot for each of the three items.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((PagerIndicators) banner.getView().findViewById(R.id.pagerIndicators)).getChildCount());
		ImageFragment first = find(banner, ImageFragment.class, true);
		Bundle state = new Bundle();
		first.onSaveInstanceState(state);
		// The image page writes nothing into its saved state.
		assertTrue(state.isEmpty());
		View image = first.getView().findViewById(R.id.imageView);
		// performClick returns true only when a click listener is attached.
		assertTrue(image.performClick());
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(WebAppWebViewer.class.getName(), open.getComponent().getClassName());
		// The opened URL must match whichever page the pager shows, via its index.
		assertEquals("http://news/" + pager.getCurrentItem(),
				((WebViewerParams) open.getSerializableExtra("webViewerParams")).getUrl());
	}

	@Test
	public void pictureNewsReachTheListenerOnTheMainThread() throws Exception {
		Host.start();
		Host.serve("/news", "{\"result\":1,\"msg\":{\"list\":[{\"chnlname\":\"N0\"},{\"chnlname\":\"N1\"}]}}");
		// A real single-thread executor puts doInBackground on another thread, so the main-looper
		// check below can tell the threads apart.
		ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
		final List<Boolean> onMainThread = new ArrayList<Boolean>();
		final PictureNewsInfoLoadTask task = new PictureNewsInfoLoadTask();
		task.setAsyncTaskListener(new AsyncTaskListenerImpl() {
			@Override
			public void onUpdateProgress(Object result) {
				onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
			}
		});
		task.execute();
		// Host.await holds the test until the task reports finished, so all callbacks are done
		// before the assert.
		Host.await(() -> task.isFinished());
		// Two items give exactly two progress calls, each on the main looper.
		assertEquals(Arrays.asList(true, true), onMainThread);
	}
}
