/*
 * Forwards every click to the activity's togglePlayback; the clicked view is not used.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final HomeTabActivity activity;

	PlayClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.togglePlayback();
	}

}
