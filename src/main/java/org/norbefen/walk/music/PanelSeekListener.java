/*
 * Each move of the loudness bar goes to the playback service together with the service's current
 * reverb level, so only loudness changes. A short buzz marks each new tens step.
 */
package org.norbefen.walk.music;

import android.os.RemoteException;
import android.widget.SeekBar;

/**
 * Sets the loudness (0..100), keeping the reverb level, with a buzz every 10.
 */
class PanelSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayActi activity;

    PanelSeekListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before the service is bound, a move changes nothing and does not buzz.
        if (activity.playbackService == null) {
            return;
        }
        try {
            activity.playbackService.setLoudnessAndReverb(progress, activity.playbackService.getReverbLevel());
        } catch (RemoteException e) {
        }
        // loudnessPosition holds the last tens step. Going from 19 to 20 changes it from 1 to 2
        // and buzzes once; going on from 20 to 29 keeps it at 2 and stays silent.
        if (activity.vibrationEnabled && activity.loudnessPosition != progress / 10) {
            activity.loudnessPosition = progress / 10;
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
