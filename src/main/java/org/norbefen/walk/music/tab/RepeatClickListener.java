/*
 * Forwards every click to the activity's cycleRepeatMode; the clicked view is not used.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class RepeatClickListener implements View.OnClickListener {
	final HomeTabActivity activity;

	RepeatClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.cycleRepeatMode();
	}

}
