/*
 * Asks the playback service to skip on each click. Nothing happens while the service is unbound,
 * and remote failures are ignored.
 */
package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.view.View;

class ForwardClickListener implements android.view.View.OnClickListener {

	final HomeTabActivity activity;

	ForwardClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.playbackService != null) {
			try {
				activity.playbackService.skip();
			} catch (RemoteException e) {
			}
		}
	}

}
