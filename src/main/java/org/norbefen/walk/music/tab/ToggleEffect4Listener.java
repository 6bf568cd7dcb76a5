package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.view.View;

class ToggleEffect4Listener implements View.OnClickListener {

	
	final HomeTabActivity activity;
	
	ToggleEffect4Listener(HomeTabActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Clicking while preset 4 is active resets to 0; otherwise preset 4 is selected. Ignored when
	 * the effects are off, but a remote failure there still toggles.
	 */
	public void onClick(View v) {
		try {
			if (!activity.playbackService.isEffectsEnabled()) {
				return;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (activity.reverbPreset == 4) {
			activity.reverbPreset = 0;
		} else {
			activity.reverbPreset = 4;
		}
		try {
			activity.playbackService.setReverbPreset(activity.reverbPreset);
			activity.highlightReverbLabel((short) activity.reverbPreset);
			if (activity.vibrationEnabled) {
				activity.vibrator
						.vibrate(new long[] { 0, 20L },
								-1);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
