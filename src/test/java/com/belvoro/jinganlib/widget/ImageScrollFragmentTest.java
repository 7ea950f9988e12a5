package com.belvoro.jinganlib.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvoro.jinganlib.Host;
import com.belvoro.jinganlib.JASubscriptionFragment;
import com.belvoro.jinganlib.JingAnMainActivity;
import com.belvoro.jinganlib.R;
import com.fanzhou.document.WebViewerParams;
import com.fanzhou.ui.WebAppWebViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageScrollFragmentTest {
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
		JingAnMainActivity main = Robolectric.buildActivity(JingAnMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ImageScrollFragment banner = find(JASubscriptionFragment.getInstance(), ImageScrollFragment.class, false);
		ViewPager pager = (ViewPager) banner.getView().findViewById(R.id.vpImages);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((PagerIndicators) banner.getView().findViewById(R.id.pagerIndicators)).getChildCount());
		View image = find(banner, ImageFragment.class, true).getView().findViewById(R.id.imageView);
		assertTrue(image.performClick());
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(WebAppWebViewer.class.getName(), open.getComponent().getClassName());
		assertEquals("http://news/" + pager.getCurrentItem(),
				((WebViewerParams) open.getSerializableExtra("webViewerParams")).getUrl());
	}
}
