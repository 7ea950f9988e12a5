// Stand-in for the SlidingMenu library: a menu view behind the content, shown while the menu is open.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;

	public interface OnOpenedListener {
		void onOpened();
	}

	private int mode = LEFT;
	private View menu;
	private View content;
	private boolean menuShowing;
	private OnOpenedListener onOpenedListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	/**
	 * Stored but never read, unlike the library, where mode picks the menu's side.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setMenu(View menu) {
		if (this.menu != null) {
			removeView(this.menu);
		}
		this.menu = menu;
		menu.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
		// Index 0 puts the menu behind the content.
		addView(menu, 0);
	}

	public void setContent(View content) {
		if (this.content != null) {
			removeView(this.content);
		}
		this.content = content;
		addView(content);
	}

	public View getMenu() {
		return menu;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	/**
	 * Shows or hides the menu at once, without the library's sliding animation.
	 */
	public void toggle() {
		menuShowing = !menuShowing;
		if (menu != null) {
			menu.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
		}
		if (menuShowing && onOpenedListener != null) {
			onOpenedListener.onOpened();
		}
	}

	public void setOnOpenedListener(OnOpenedListener onOpenedListener) {
		this.onOpenedListener = onOpenedListener;
	}
}
