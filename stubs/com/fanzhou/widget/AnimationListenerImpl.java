// Stand-in for the framework's empty Animation.AnimationListener.
package com.fanzhou.widget;

import android.view.animation.Animation;

public class AnimationListenerImpl implements Animation.AnimationListener {
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
