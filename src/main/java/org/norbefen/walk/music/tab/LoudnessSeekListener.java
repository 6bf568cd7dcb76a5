/*
 * Sends each loudness slider change to the bound playback service, keeping its current reverb
 * level, and buzzes when the value crosses into a new step of ten.
 */
package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.widget.SeekBar;

class LoudnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final HomeTabActivity activity;
	
	LoudnessSeekListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every change, from the user or from code, is sent as setLoudnessAndReverb(progress, reverb level).
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			if (activity.playbackService != null) {
				activity.playbackService.setLoudnessAndReverb(progress,
						activity.playbackService.getReverbLevel());
				if (activity.vibrationEnabled) {
					// Steps of 10: moving from 19 to 20 changes the level from 1 to 2 and buzzes
					// once, while 20 to 29 stays silent.
					int loudnessLevel = progress / 10;
					if (activity.lastLoudnessLevel != loudnessLevel) {
						activity.vibrator
								.vibrate(new long[] { 0, 20L },
										-1);
						activity.lastLoudnessLevel = loudnessLevel;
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
