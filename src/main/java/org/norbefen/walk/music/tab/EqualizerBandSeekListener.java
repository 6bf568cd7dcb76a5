package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.widget.SeekBar;

import org.norbefen.walk.music.R;

class EqualizerBandSeekListener implements SeekBar.OnSeekBarChangeListener {
	final HomeTabActivity activity;
	final int band;

	EqualizerBandSeekListener(HomeTabActivity activity, int band) {
		this.activity = activity;
		this.band = band;
	}

	/**
	 * Every change sets the band to progress + the minimum level. A change by the user also makes
	 * the settings unsaved: the label shows the default name and the popup offers to save them.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			if (activity.playbackService != null) {
				activity.playbackService.setBandLevel(band, progress + activity.playbackService.getMinBandLevel());
				if (fromUser) {
					activity.equalizerLabel.setText(R.string.user);
					HomeTabActivity.currentEntryName = activity.getString(R.string.user);
					activity.showPopupIcon = true;
				}
				if (activity.vibrationEnabled) {
					// Buzzes once per 300 units, the step equalizerLevels is kept in.
					int level = progress / 300;
					if (activity.equalizerLevels[band] != level) {
						activity.vibrator
								.vibrate(new long[] { 0, 20L },
										-1);
						activity.equalizerLevels[band] = level;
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
