package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.view.View;


class RewindClickListener implements View.OnClickListener {

	final HomeTabActivity activity;

	RewindClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		try {
			if (activity.playbackService != null) {
				// A position under 10 000 calls prev; otherwise seek(0) then play. Remote errors
				// are dropped silently.
				if (activity.playbackService.getPosition() < 10000L) {
					activity.playbackService.prev();
				} else {
					activity.playbackService.seek(0);
					activity.playbackService.play();
				}
			}
		} catch (RemoteException ex) {
		}

	}

}
