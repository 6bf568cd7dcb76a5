/*
 * Pushes the bar's progress to the bound playback service as the bass strength. It buzzes once
 * each time the progress enters a new hundred-wide step, tracked in the activity's shared
 * bassBoostPosition.
 */
package org.norbefen.walk.music;

import android.os.RemoteException;
import android.widget.SeekBar;

/**
 * Sets the bass boost strength (0..1000), with a buzz every 100.
 */
class BassBoostSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayActi activity;

    BassBoostSeekListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before the service is bound there is nothing to set, and the buzz is skipped as well.
        if (activity.playbackService == null) {
            return;
        }
        try {
            activity.playbackService.setBassStrength(progress);
        } catch (RemoteException e) {
        }
        // progress / 100 groups the range into steps: 250 and 299 both give 2, so only the move
        // from 299 to 300 buzzes.
        if (activity.vibrationEnabled && activity.bassBoostPosition != progress / 100) {
            activity.bassBoostPosition = progress / 100;
            activity.vibrator.vibrate(new long[]{0, 20L}, -1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
