/*
 * Forwards each seek bar position to the playback service as the virtualizer strength. When
 * vibration is on, it buzzes whenever the position enters a new block of 100. It does nothing
 * while the service is null. A RemoteException is swallowed, and the buzz check still runs after
 * it.
 */
package org.norbefen.walk.music;

import android.os.RemoteException;
import android.widget.SeekBar;

/**
 * Sets the virtualizer strength (0..1000), with a buzz every 100.
 */
class VirtualizerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayActi activity;

    VirtualizerSeekListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.playbackService == null) {
            return;
        }
        try {
            activity.playbackService.setVirtualizerStrength(progress);
        } catch (RemoteException e) {
        }
        // The block is progress / 100, so 250 and 299 both fall in block 2, and 300 moves to block
        // 3 and buzzes once. virtualizerPosition only changes while vibration is on.
        if (activity.vibrationEnabled && activity.virtualizerPosition != progress / 100) {
            activity.virtualizerPosition = progress / 100;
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
