/*
 * Passes each repeat of the held button, with its repeat count and held time, to the activity's
 * forward seek.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

import org.norbefen.walk.music.RepeatHoldListener;

/**
 * Holding the next button seeks forward.
 */
class NextHoldListener implements RepeatHoldListener {
	final HomeTabActivity activity;

	NextHoldListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onRepeat(View v, long howlong, int repcnt) {
		activity.seekForward(repcnt, howlong);
	}
}
