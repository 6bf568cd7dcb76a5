package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.view.View;

class ToggleEffect1Listener implements View.OnClickListener {

	final HomeTabActivity activity;
	
	ToggleEffect1Listener(HomeTabActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Clicking while preset 1 is active resets to 0; otherwise preset 1 is selected. Ignored when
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
		if (activity.reverbPreset == 1) {
			activity.reverbPreset = 0;
		} else {
			activity.reverbPreset = 1;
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
