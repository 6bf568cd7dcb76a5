package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.widget.SeekBar;

class ReverbSeekListener implements SeekBar.OnSeekBarChangeListener {

	final HomeTabActivity activity;
	
	ReverbSeekListener(HomeTabActivity activity) {
		this.activity = activity;
	}
	/**
	 * Every change, from the user or from code, is sent to setVolume.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			if (activity.playbackService != null) {
				activity.playbackService.setVolume(progress);
				if (activity.vibrationEnabled) {
					// Buzzes only when progress/100 changes: 99 to 100 buzzes, 100 to 199 does
					// not.
					int reverbLevel = progress / 100;
					if (activity.lastReverbLevel != reverbLevel) {
						activity.vibrator
								.vibrate(new long[] { 0, 20L },
										-1);
						activity.lastReverbLevel = reverbLevel;
					}
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
