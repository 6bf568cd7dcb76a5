/*
 * Handles a tap on a preset row. It looks up the Preset through the adapter, puts its five levels
 * on the activity's band bars, records its name as the current, non-custom preset, and closes the
 * popup.
 */
package org.norbefen.walk.music;

import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the tapped equalizer preset: its five band levels go on the band bars (whose listeners
 * set them), its name on the preset button.
 */
class PresetClickListener implements AdapterView.OnItemClickListener {
    final PlayActi activity;
    private final PresetAdapter adapter;

    PresetClickListener(PlayActi activity, PresetAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Preset entry = (Preset) adapter.getItem(position);
        // With no bound service the bars keep their positions, but the name is still taken below.
        if (activity.playbackService != null) {
            try {
                // Bars start at 0, so each level is shifted by the minimum band level. With min
                // -1500, a level of 300 gives progress 1800.
                int min = activity.playbackService.getMinBandLevel();
                activity.band1SeekBar.setProgress(entry.getBand1() - min);
                activity.band2SeekBar.setProgress(entry.getBand2() - min);
                activity.band3SeekBar.setProgress(entry.getBand3() - min);
                activity.band4SeekBar.setProgress(entry.getBand4() - min);
                activity.band5SeekBar.setProgress(entry.getBand5() - min);
            } catch (RemoteException e) {
            }
        }
        // Reached even after a RemoteException, so the name can change while the bars keep their
        // old levels.
        activity.presetButton.setText(entry.getName());
        PlayActi.currentPresetName = entry.getName();
        activity.isCustomPreset = false;
        activity.presetPopup.dismiss();
    }
}
