/*
 * Robolectric tests that each way of starting the video player ends with a URI in its
 * VideoPlayerView. Every source is either served by Host or put in the intent, and play() waits
 * until the view reports what it plays. Each served list holds two items, and the first item's mp4
 * is the one the player must pick.
 */
package com.belvoro.jinganlib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.chaoxing.video.database.SSVideoPlayListBean;
import com.chaoxing.video.document.VideoSeriesInfo;
import com.chaoxing.video.player.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SsvideoPlayerJingAnActivityTest {

	/** Reads the series XML from the local server. */
	public static class XmlPlayer extends SsvideoPlayerJingAnActivity {
		/**
		 * Points the series request at the local server; the series id is expected to follow
		 * "sid=", as the served /series?sid=s1 shows.
		 */
		@Override
		protected String getSERIES_XML_URL() {
			return Host.url("/series?sid=");
		}
	}

	/**
	 * Builds one item object with eleven keys set to "x" plus the given mp4; for example,
	 * item("a") ends with "mp4":"a".
	 */
	private static String item(String mp4) {
		StringBuilder s = new StringBuilder("{");
		for (String key : new String[] {"m3u8", "playtimes", "coverurl", "score", "scorecount", "seriesid", "owner",
				"cateid", "id", "series", "title"}) {
			s.append('"').append(key).append("\":\"x\",");
		}
		return s.append("\"mp4\":\"").append(mp4).append("\"}").toString();
	}

	private static String list(String mp4) {
		// The second item's mp4 gets "/2" added, so if the player picked it, the assertion would
		// fail.
		return "{\"result\":[" + item(mp4) + "," + item(mp4 + "/2") + "]}";
	}

	private static Intent network(String from) {
		VideoSeriesInfo series = new VideoSeriesInfo();
		series.setSerid("s1");
		series.setTitle("Series");
		// Sets videoType 1 and series s1; "from" picks the source the player uses in each test.
		return new Intent().putExtra("videoType", 1).putExtra("from", from).putExtra("resourceType", 3)
				.putExtra("SeriesInfo", series);
	}

	private static SSVideoPlayListBean bean(String remote, String local) {
		SSVideoPlayListBean bean = new SSVideoPlayListBean();
		bean.setStrVideoRemoteUrl(remote);
		bean.setStrVideoLocalPath(local);
		return bean;
	}

	/** Starts the player with the intent and returns what its renderer plays once it plays something. */
	private static VideoPlayerView play(Class<? extends Activity> player, Intent intent) throws Exception {
		final VideoPlayerView view = (VideoPlayerView) Robolectric.buildActivity(player, intent).setup().get()
				.findViewById(R.id.videoPlayer);
		// Host.await idles the main looper up to 250 times, 20 ms apart, so a player that loads on
		// another thread has about 5 s.
		Host.await(() -> view.getPlayingUri() != null);
		return view;
	}

	@Test
	public void networkSourcesReachThePlayer() throws Exception {
		Host.start();
		// The subscription source requests the play URL with the series id s1.
		Host.serve("/play?dxid=s1", list("sub.mp4"));
		VideoPlayerView view = play(SsvideoPlayerJingAnActivity.class, network("subscription"));
		assertEquals("sub.mp4", view.getPlayingUri());
		assertEquals(2, view.getMediaType());
		assertEquals("gy.mp4", play(SsvideoPlayerJingAnActivity.class,
				network("gydzjc").putExtra("videoListUrl", Host.serve("/gy", list("gy.mp4")))).getPlayingUri());
		assertEquals("open.mp4", play(SsvideoPlayerJingAnActivity.class,
				network("opencource").putExtra("videoListUrl", Host.serve("/open", list("open.mp4")))).getPlayingUri());
		Host.serve("/series?sid=s1", "<series><item><id>7</id><mp4>xml.mp4</mp4></item></series>");
		// With no "from", XmlPlayer reads the series XML and plays the item's mp4.
		assertEquals("xml.mp4", play(XmlPlayer.class, network(null)).getPlayingUri());
	}

	@Test
	public void givenSourcesReachThePlayer() throws Exception {
		Host.start();
		assertEquals("title.mp4", play(SsvideoPlayerJingAnActivity.class,
				network("tittlevideo").putExtra("playListBean", bean("title.mp4", null))).getPlayingUri());
		assertEquals("web.mp4", play(SsvideoPlayerJingAnActivity.class,
				network("webapp").putExtra("videoListString", list("web.mp4"))).getPlayingUri());
		// videoType 0 plays the bean's local path; no remote URL is set.
		assertEquals("/sdcard/local.mp4", play(SsvideoPlayerJingAnActivity.class,
				new Intent().putExtra("videoType", 0).putExtra("playListBean", bean(null, "/sdcard/local.mp4"))).getPlayingUri());
		String external = Host.url("/external.mp4");
		// A plain view intent plays its data URI as given.
		assertEquals(external, play(SsvideoPlayerJingAnActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(external)))
				.getPlayingUri());
	}
}
