/*
 * Robolectric tests of the screen that lists resource categories and, one level down, the videos
 * or audio of a chosen category, all served by Host. Each test opens category c2 of a two-category
 * list. The tests then check paging, playing, subscribing, searching, and closing by back press or
 * by fling. One test holds a page load back to show that a late result does not reach a category
 * opened after it.
 */
package com.belvoro.jinganlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.chaoxing.video.document.AudioChannelInfo;
import com.chaoxing.video.document.VideoSeriesInfo;
import com.chaoxing.video.player.AudioPlayerActivity3;
import com.fanzhou.ApplicationConfig;
import com.fanzhou.dao.SqliteCollectionsDao;
import com.fanzhou.document.RssCataInfo;
import com.fanzhou.resource.ResourcePathGenerator;
import com.fanzhou.ui.ContentSearchActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ContentCenterVideoJingAnActivityTest {
	private ContentCenterVideoJingAnActivity activity;
	private ViewGroup frame;

	/**
	 * Builds one list reply holding a single video, with cpage fixed at 1 on every page. For
	 * example, page(1, 2, "v1") claims 2 pages and gives video v1, named Nv1, with its cover at
	 * /cover/v1 on the local server.
	 */
	private static String page(int count, int pages, String dxid) {
		return "{\"pageInfo\":{\"count\":" + count + ",\"cpage\":1,\"pages\":" + pages + "},\"videoList\":[{\"dxid\":\""
				+ dxid + "\",\"videoName\":\"N" + dxid + "\",\"cover\":\"" + Host.url("/cover/" + dxid) + "\"}]}";
	}

	/** Starts on a cata of the type whose catas are c1 and c2, opens c2 and returns its channel list. */
	private ListView openSecondCata(int type, String catasPath) {
		Host.serve(catasPath, "[{\"cataid\":\"c1\",\"cataName\":\"A\",\"resourceType\":\"" + type
				+ "\"},{\"cataid\":\"c2\",\"cataName\":\"B\",\"resourceType\":\"" + type + "\"}]");
		RssCataInfo cata = new RssCataInfo();
		cata.setCataName("Top");
		cata.setResourceType(type);
		activity = Robolectric.buildActivity(ContentCenterVideoJingAnActivity.class, new Intent().putExtra("cata", cata))
				.setup().get();
		// Runs what the start-up posted to the main looper, so the category list is filled before
		// it is counted.
		shadowOf(Looper.getMainLooper()).idle();
		frame = (ViewGroup) activity.findViewById(R.id.subscriptionContentConter);
		ListView top = (ListView) activity.findViewById(R.id.lvContent);
		assertEquals(2, top.getCount());
		// Position 1 is c2; the screen is expected to add its channel list as the frame's third
		// child, which is what the method returns.
		top.performItemClick(null, 1, 1);
		idle();
		assertEquals(3, frame.getChildCount());
		return (ListView) frame.getChildAt(2).findViewById(R.id.lvContent);
	}

	private static void idle() {
		// idleFor also runs tasks delayed by up to one second, which a plain idle() would leave
		// queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void videoChannelsPageSubscribePlayAndBack() throws Exception {
		Host.start();
		Host.serve("/video/list?cata=c2&page=1", page(1, 2, "v1"));
		Host.serve("/video/list?cata=c2&page=2", page(1, 2, "v2"));
		// Page 3 is served only to catch an extra request: it would add a row if the screen asked
		// for it.
		Host.serve("/video/list?cata=c2&page=3", page(1, 3, "v3"));
		Host.serve("/cover/v1", "image bytes");
		ListView list = openSecondCata(3, "/video/catas");
		assertEquals(View.GONE, activity.findViewById(R.id.btnSearch).getVisibility());
		// One video plus one more row: with 2 pages reported, the list carries a footer row that
		// the one-page audio case does without.
		assertEquals(2, list.getCount());
		assertTrue(new File(ResourcePathGenerator.getLocalImagePathByUrlMd5(Host.url("/cover/v1"))).exists());

		// The last visible row is the last row (first 0 plus 2 visible equals 2 in all), which
		// loads page 2 and adds one more video.
		activity.onScroll(list, 0, 2, 2);
		idle();
		assertEquals(3, list.getCount());
		// Rows 1 and 2 of 3 reach the end again, but page 2 called itself the last of 2, so the
		// count stays 3.
		activity.onScroll(list, 1, 2, 3);
		idle();
		assertEquals(3, list.getCount());

		// Position 1 is v2 from page 2; the player gets its series and "subscription" as the
		// origin.
		list.performItemClick(null, 1, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(SsvideoPlayerJingAnActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("v2", ((VideoSeriesInfo) play.getSerializableExtra("SeriesInfo")).getSerid());
		assertEquals("subscription", play.getStringExtra("from"));

		SqliteCollectionsDao dao = SqliteCollectionsDao.getInstance(activity);
		View subscribe = list.getAdapter().getView(0, null, list).findViewById(R.id.btnSubscribe);
		subscribe.performClick();
		assertTrue(dao.isSubscribed("v1"));
		subscribe.performClick();
		assertFalse(dao.isSubscribed("v1"));

		// The first back closes the channel list, leaving two children; the second back, at the
		// top level, finishes the screen.
		activity.onBackPressed();
		idle();
		assertEquals(2, frame.getChildCount());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nextPageOfAClosedCataStaysOutOfTheCataOpenedAfter() throws Exception {
		Host.start();
		Host.serve("/video/list?cata=c2&page=1", page(1, 2, "v1"));
		Host.serve("/video/list?cata=c2&page=2", page(1, 2, "v2"));
		Host.serve("/video/list?cata=c1&page=1", page(1, 1, "w1"));
		ListView list = openSecondCata(3, "/video/catas");
		List<Runnable> nextPage = new ArrayList<Runnable>();
		// Captures c2's page-2 task instead of running it; inline running is then restored so that
		// c1 loads normally.
		ShadowPausedAsyncTask.overrideExecutor(nextPage::add);
		activity.onScroll(list, 0, 2, 2);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity.onBackPressed();
		idle();
		((ListView) activity.findViewById(R.id.lvContent)).performItemClick(null, 0, 0);
		idle();
		// Runs the stale c2 page load after c1 is open; c1 must still show only its own single
		// video, with no footer, because it has one page.
		nextPage.get(0).run();
		idle();
		assertEquals(1, ((ListView) frame.getChildAt(2).findViewById(R.id.lvContent)).getCount());
	}

	@Test
	public void audioLastPageDropsFooterOpensAudioAndFlingsBack() throws Exception {
		Host.start();
		// The setting is static, so the finally block resets it for later tests.
		ApplicationConfig.isShowVideoSearch = true;
		try {
			Host.serve("/audio/list?cata=c2&page=1", page(1, 1, "a1"));
			ListView list = openSecondCata(4, "/audio/catas");
			// Only one page is reported, so there is no footer row and the count is just the one
			// item.
			assertEquals(1, list.getCount());
			activity.findViewById(R.id.btnSearch).performClick();
			assertEquals(ContentSearchActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

			list.performItemClick(null, 0, 0);
			Intent play = shadowOf(activity).getNextStartedActivity();
			assertEquals(AudioPlayerActivity3.class.getName(), play.getComponent().getClassName());
			assertTrue(play.getSerializableExtra("audioInfo") instanceof AudioChannelInfo);

			long t = 0;
			// A drag from x 10 to x 300 at a fixed y within 40 ms; the open channel list is
			// expected to close while the screen stays open.
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 100, 0));
			idle();
			assertEquals(2, frame.getChildCount());
			assertFalse(activity.isFinishing());
		} finally {
			ApplicationConfig.isShowVideoSearch = false;
		}
	}
}
