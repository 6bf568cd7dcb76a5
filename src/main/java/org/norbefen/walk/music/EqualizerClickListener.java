/*
 * Positive-button handler of the overwrite prompt reached through SavePresetConfirmListener. It
 * reads the typed name from that listener and builds a preset from the five band bars. It writes
 * the preset to the store under that name and makes it the current, non-custom preset.
 */
package org.norbefen.walk.music;

import android.content.DialogInterface;
import android.os.RemoteException;
import android.widget.Toast;

/**
 * Overwrite dialog of a preset save: the stored preset of the typed name gets the current bands.
 */
class EqualizerClickListener implements DialogInterface.OnClickListener {
    final SavePresetConfirmListener parent;

    EqualizerClickListener(SavePresetConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button leaves the stored preset untouched.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        PlayActi activity = parent.parent.activity;
        String name = parent.input.getText().toString();
        Preset entry = new Preset();
        entry.setName(name);
        try {
            // Bars start at zero, so each saved level is progress plus the service minimum; with a
            // minimum of -1500 mB, progress 1500 saves 0.
            int min = activity.playbackService.getMinBandLevel();
            entry.setBand1(activity.band1SeekBar.getProgress() + min);
            entry.setBand2(activity.band2SeekBar.getProgress() + min);
            entry.setBand3(activity.band3SeekBar.getProgress() + min);
            entry.setBand4(activity.band4SeekBar.getProgress() + min);
            entry.setBand5(activity.band5SeekBar.getProgress() + min);
        } catch (RemoteException e) {
            Toast.makeText(activity, R.string.preset_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.presetStore.update(entry, name);
        activity.presetButton.setText(name);
        PlayActi.currentPresetName = name;
        activity.isCustomPreset = false;
    }
}
