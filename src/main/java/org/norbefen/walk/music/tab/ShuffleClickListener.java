/*
 * Forwards every click to the activity's cycleShuffleMode; the clicked view is not used.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class ShuffleClickListener implements View.OnClickListener {
	final HomeTabActivity activity;

	ShuffleClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.cycleShuffleMode();
	}

}
