package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.view.View;

import org.norbefen.walk.music.R;

class ControlsToggleListener implements View.OnClickListener {

	final HomeTabActivity activity;

	ControlsToggleListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * If the effects are off, reverb and effects go on, effect controls enable and the stop image
	 * shows. If they are on, all of that reverses.
	 */
	public void onClick(View v) {
		// The buzz fires before the service check, so it also happens while unbound. The pattern
		// {0, 20} means no delay then 20 ms; -1 means no repeat.
		if (activity.vibrationEnabled) {
			activity.vibrator
					.vibrate(new long[] { 0, 20L },
							-1);
		}
		try {
			if (activity.playbackService != null) {
				boolean enable = !activity.playbackService.isEffectsEnabled();
				activity.playbackService
						.setReverbEnabled(enable);
				activity.playbackService
						.setEffectsEnabled(enable);

				if (enable) {// enable effects
					activity.loudnessSlider.setEnabled(true);
					activity.bassSlider.setEnabled(true);
					activity.virtualizerSlider.setEnabled(true);
					activity.reverbSlider.setEnabled(true);
					activity.band1Slider.setEnabled(true);
					activity.band2Slider.setEnabled(true);
					activity.band3Slider.setEnabled(true);
					activity.band4Slider.setEnabled(true);
					activity.band5Slider.setEnabled(true);
					activity.equalizerLabel.setEnabled(true);
					// The highlighted label comes from the service's getReverbPreset value, narrowed to
					// short.
					activity.highlightReverbLabel((short) activity.playbackService
							.getReverbPreset());
					activity.effectsButton
							.setImageResource(R.drawable.btn_playback_stop);
				} else {// disable effects
					activity.loudnessSlider.setEnabled(false);
					activity.bassSlider.setEnabled(false);
					activity.virtualizerSlider.setEnabled(false);
					activity.reverbSlider.setEnabled(false);
					activity.band1Slider.setEnabled(false);
					activity.band2Slider.setEnabled(false);
					activity.band3Slider.setEnabled(false);
					activity.band4Slider.setEnabled(false);
					activity.band5Slider.setEnabled(false);
					activity.equalizerLabel.setEnabled(false);
					// 0 is the same value the effect toggles use for no preset.
					activity.highlightReverbLabel((short) 0);
					activity.effectsButton
							.setImageResource(R.drawable.btn_playback_play);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
