package com.belvoro.jinganlib;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Base activity with a left sliding menu. The menu (a JAMenuFragment in R.id.menu_frame) lies
 * behind the content, and the layout given to setContentView becomes the menu's content.
 */
public class JASlidingActivity extends SherlockFragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		FrameLayout menuFrame = new FrameLayout(this);
		menuFrame.setId(R.id.menu_frame);
		slidingMenu.setMenu(menuFrame);
		// The sliding menu is the activity's view, so the menu frame is found when the fragment
		// transaction runs.
		super.setContentView(slidingMenu);
		// After a recreation the fragment manager restores the menu fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.menu_frame, new JAMenuFragment()).commit();
		}
	}

	/**
	 * Inflates the layout as the sliding menu's content instead of replacing the whole view.
	 */
	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Opens the menu when it is hidden, else closes it.
	 */
	public void toggle() {
		slidingMenu.toggle();
	}
}
