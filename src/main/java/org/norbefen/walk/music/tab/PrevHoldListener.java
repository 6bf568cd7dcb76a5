/*
 * Passes each repeat count and held time of the held button straight to the activity's
 * seekBackward, keeping no state of its own.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

import org.norbefen.walk.music.RepeatHoldListener;

/**
 * Holding the previous button seeks backward.
 */
class PrevHoldListener implements RepeatHoldListener {
	final HomeTabActivity activity;

	PrevHoldListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onRepeat(View v, long howlong, int repcnt) {
		activity.seekBackward(repcnt, howlong);
	}
}
