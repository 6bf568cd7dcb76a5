package org.norbefen.walk.music;

import android.os.RemoteException;
import android.widget.SeekBar;

/**
 * Sets one equalizer band's level from its bar (progress + the lowest level), with a buzz at
 * every 300 mB step. Moved by the user, the bands are a custom preset, which may be saved.
 */
class BandSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayActi activity;
    private final int band;

    BandSeekListener(PlayActi activity, int band) {
        this.activity = activity;
        this.band = band;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.playbackService == null) {
            return;
        }
        try {
            activity.playbackService.setBandLevel(band, progress + activity.playbackService.getMinBandLevel());
        } catch (RemoteException e) {
        }
        if (fromUser) {
            activity.isCustomPreset = true;
            activity.presetButton.setText(R.string.user);
            PlayActi.currentPresetName = activity.getString(R.string.user);
        }
        if (activity.vibrationEnabled && activity.bandLevels[band] != progress / 300) {
            activity.bandLevels[band] = progress / 300;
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
