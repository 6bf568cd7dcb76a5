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
				// Under 10 000 from getLastPlayed calls rewind; otherwise getAlbumOf(0) then
				// reset. Remote errors are dropped silently.
				if (activity.playbackService.getLastPlayed() < 10000L) {
					activity.playbackService.rewind();
				} else {
					activity.playbackService.getAlbumOf(0);
					activity.playbackService.reset();
				}
			}
		} catch (RemoteException ex) {
		}

	}

}
