/*
 * Turns user drags on the progress bar into seeks, at most one every 250 ms. It shares state with
 * the activity through lastSeekDelta, pendingSeekPosition and trackingTouch.
 */
package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.os.SystemClock;
import android.widget.SeekBar;

/**
 * Progress seek bar listener.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final HomeTabActivity activity;

	ProgressSeekListener(HomeTabActivity tabActivity) {
		this.activity = tabActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
		if (fromUser && (activity.playbackService != null)) {
			long now = SystemClock.elapsedRealtime();
			if (now - activity.lastSeekDelta > 250L) {
				activity.lastSeekDelta = now;
				// Progress runs from 0 to 1000. With trackDuration 200000 and position 250, the
				// target is 200000 * 250 / 1000 = 50000.
				activity.pendingSeekPosition = (activity.trackDuration * position / 1000L);

				try {
					activity.playbackService.seek(activity.pendingSeekPosition);
				} catch (RemoteException e) {
				}
				// While a finger is down, the bar is not redrawn here and pendingSeekPosition
				// keeps the target until the touch ends.
				if (!activity.trackingTouch) {
					activity.refreshProgress();
					activity.pendingSeekPosition = -1L;
				}
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Zeroing lastSeekDelta lets the first move of a new drag seek at once.
		activity.lastSeekDelta = 0L;
		activity.trackingTouch = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.pendingSeekPosition = -1L;
		activity.trackingTouch = false;
	}
}
