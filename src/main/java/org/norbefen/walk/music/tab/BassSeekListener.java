/*
 * Sends each bass slider position to the playback service as the bass strength. When vibration is
 * on, it buzzes once each time the position enters a new block of 100.
 */
package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.widget.SeekBar;

class BassSeekListener implements SeekBar.OnSeekBarChangeListener {

	final HomeTabActivity activity;

	BassSeekListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every change, from the user or from code, is sent to setBassStrength.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			// A null service means it is not bound yet, so the change is dropped.
			if (activity.playbackService != null) {
				activity.playbackService.setBassStrength(progress);
				if (activity.vibrationEnabled) {
					// Integer division buckets progress: 0 to 99 is level 0 and 100 to 199 is
					// level 1, so a drag from 95 to 105 vibrates once.
					int bassLevel = progress / 100;
					if (activity.lastBassLevel != bassLevel) {
						activity.vibrator
								.vibrate(new long[] { 0, 20L },
										-1);
						activity.lastBassLevel = bassLevel;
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
