// Stand-in for the framework's Intent paired with its enter and exit animations.
package com.fanzhou.ui;

import android.content.Intent;

public class ActivityIntent {
	private Intent intent;
	private int enterAnim;
	private int exitAnim;

	public ActivityIntent(Intent intent, int enterAnim, int exitAnim) {
		this.intent = intent;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	public Intent getIntent() {
		return intent;
	}

	public int getEnterAnim() {
		return enterAnim;
	}

	public int getExitAnim() {
		return exitAnim;
	}
}
