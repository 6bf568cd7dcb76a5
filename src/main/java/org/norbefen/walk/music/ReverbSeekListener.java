/*
 * Sends each reverb bar move to the playback service, passing the service's current loudness back
 * unchanged along with the new reverb value.
 */
package org.norbefen.walk.music;

import android.os.RemoteException;
import android.widget.SeekBar;

/**
 * Sets the reverb level (0..100), keeping the loudness, with a buzz every 10.
 */
class ReverbSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayActi activity;

    ReverbSeekListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no service there is no vibration either.
        if (activity.playbackService == null) {
            return;
        }
        try {
            activity.playbackService.setLoudnessAndReverb(activity.playbackService.getLoudness(), progress);
        } catch (RemoteException e) {
        }
        // reverbPosition holds the last tenth that buzzed. Going from 19 to 20 moves it from 1 to
        // 2 and buzzes once. Moves within one tenth stay silent.
        if (activity.vibrationEnabled && activity.reverbPosition != progress / 10) {
            activity.reverbPosition = progress / 10;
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
