package org.norbefen.walk.music.tab;

import android.view.View;

class OpenPanelTwoListener implements View.OnClickListener {
	final HomeTabActivity activity;

	OpenPanelTwoListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each click calls the activity's repeat-mode cycling.
	 */
	public void onClick(View v) {
		activity.cycleRepeatMode();
	}

}
