/*
 * Toggles party shuffle through MusicUtils on each click, then refreshes the activity's shuffle
 * icon to match the new state.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

import org.norbefen.walk.music.MusicUtils;

class PartyShuffleListener implements View.OnClickListener {
	final HomeTabActivity activity;

	PartyShuffleListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		MusicUtils.togglePartyShuffle();
		activity.updateShuffleIcon();
	}

}
