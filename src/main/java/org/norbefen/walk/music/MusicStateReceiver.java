/*
 * Keeps PlayActi's display in step with playback broadcasts. A track change redraws the track info
 * and play state, a play-state change redraws only the play state, and a sleep-timer change
 * rebuilds the drawer menu. Other actions are ignored.
 */
package org.norbefen.walk.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MusicStateReceiver extends BroadcastReceiver {
	private final PlayActi activity;

	MusicStateReceiver(final PlayActi act) {
		activity = act;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		if (action.equals("org.norbefen.walk.music.metachanged")) {
			// A track change refreshes track info and play state, then schedules a refresh in 1 ms.
			activity.updateTrackInfo();
			activity.updatePlayState();
			activity.scheduleRefresh(1L);
		} else if (action.equals("org.norbefen.walk.music.playstatechanged")) {
			activity.updatePlayState();
		} else if (action.equals("org.norbefen.walk.music.sleep.timer.change")) {
			activity.refreshDrawerMenu();
		}

	}
}
