/*
 * Sends each virtualizer slider position to the playback service as the virtualizer strength. When
 * vibration is on, it buzzes once each time the position enters a new block of 100.
 */
package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.widget.SeekBar;

class VirtualizerSeekListener implements SeekBar.OnSeekBarChangeListener {

	final HomeTabActivity activity;
	
	VirtualizerSeekListener(HomeTabActivity activity) {
		this.activity = activity;
	}
	/**
	 * Every change, from the user or from code, is sent to setVirtualizerStrength.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			// A null service means it is not bound yet, so the change is dropped.
			if (activity.playbackService != null) {
				activity.playbackService.setVirtualizerStrength(progress);
				if (activity.vibrationEnabled) {
					// Integer division buckets progress: 250 gives level 2, and moving to 300
					// gives level 3, which triggers one vibration.
					int virtualizerLevel = progress / 100;
					if (activity.lastVirtualizerLevel != virtualizerLevel) {
						activity.vibrator
								.vibrate(new long[] { 0, 20L },
										-1);
						activity.lastVirtualizerLevel = virtualizerLevel;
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
