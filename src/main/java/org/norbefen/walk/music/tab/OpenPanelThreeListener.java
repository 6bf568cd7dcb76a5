package org.norbefen.walk.music.tab;

import android.view.View;

class OpenPanelThreeListener implements View.OnClickListener {
	final HomeTabActivity activity;

	OpenPanelThreeListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each click calls the activity's play/pause toggle.
	 */
	public void onClick(View v) {
		activity.togglePlayback();
	}

}
