package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.widget.SeekBar;

class ReverbSeekListener implements SeekBar.OnSeekBarChangeListener {
	final HomeTabActivity activity;

	ReverbSeekListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			if (activity.playbackService != null) {
				// Progress 0 calls setReverbEnabled(false) and sets reverbOff. A later nonzero value
				// while playing calls setReverbEnabled(true) once and clears the flag.
				if (progress == 0) {
					activity.playbackService
							.setReverbEnabled(false);
					activity.reverbOff = true;
				}
				if (activity.playbackService.isPlaying()) {
					if (activity.reverbOff && progress > 0) {
						activity.playbackService
								.setReverbEnabled(true);
						activity.reverbOff = false;
					}
				}
				// The loudness stays as it is; progress becomes the reverb level.
				activity.playbackService.setLoudnessAndReverb(activity.playbackService
						.getLoudness(), progress);
				if (activity.vibrationEnabled) {
					// Buzz step is 10 progress units.
					int reverbLevel = progress / 10;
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
