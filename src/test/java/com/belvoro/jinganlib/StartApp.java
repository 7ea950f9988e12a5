/*
 * Launches the app in Robolectric the way a launcher would. It reads the launch activity from the
 * package manager, builds it, follows the first activity it starts, and prints that screen's title
 * and tile captions.
 */
package com.belvoro.jinganlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its host does and prints the home screen (README: "Start the app"). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	static final int[] TILES = {R.id.channel_my_bookshelf, R.id.channel_lib_search, R.id.channel_activity_info,
			R.id.channel_near_lib, R.id.channel_nfc_borrow, R.id.channel_borrow_info, R.id.channel_scholarship,
			R.id.chanel_qiandaoyouli, R.id.chanel_readerremand};

	@Test
	public void start() throws Exception {
		Host.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() takes the activity through create, start and resume. asSubclass fails with
		// ClassCastException if the manifest component is not an Activity.
		Activity logo = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		// The launch screen must start the next activity during setup; otherwise this is null and
		// the next line throws.
		Intent next = shadowOf(logo).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
				next).setup().get();
		System.out.println("Title: " + ((TextView) main.findViewById(R.id.tvAppTitle)).getText());
		for (int tile : TILES) {
			View item = main.findViewById(tile);
			// The search runs inside each tile, so the shared tvItemTitle id resolves to that
			// tile's own caption.
			System.out.println("Tile: " + ((TextView) item.findViewById(R.id.tvItemTitle)).getText());
		}
	}
}
