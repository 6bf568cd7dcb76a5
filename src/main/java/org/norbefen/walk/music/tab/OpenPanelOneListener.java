package org.norbefen.walk.music.tab;

import android.view.View;

class OpenPanelOneListener implements View.OnClickListener {
	final HomeTabActivity activity;

	OpenPanelOneListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each click calls the activity's shuffle-mode cycling.
	 */
	public void onClick(View v) {
		activity.cycleShuffleMode();
	}

}
