/*
 * Runs when a preset in the popup list is tapped. Afterwards the label and currentEntryName hold
 * the preset's name, the popup icon flag is cleared, and the popup closes.
 */
package org.norbefen.walk.music.tab;

import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

import org.norbefen.walk.music.PresetAdapter;
import org.norbefen.walk.music.Preset;
import org.norbefen.walk.music.views.MySeekBar;

/**
 * Applies the tapped preset: its five band levels go to the service and the sliders, its name to
 * the label.
 */
class PresetClickListener implements AdapterView.OnItemClickListener {
	final HomeTabActivity activity;
	final PresetAdapter adapter;

	PresetClickListener(HomeTabActivity activity, PresetAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Preset entry = (Preset) adapter.getItem(position);
		int[] bands = { entry.getBand1(), entry.getBand2(), entry.getBand3(), entry.getBand4(), entry.getBand5() };
		MySeekBar[] bars = { activity.band1Slider, activity.band2Slider, activity.band3Slider, activity.band4Slider,
				activity.band5Slider };
		// A remote error stops the loop and leaves later bands unchanged, but the name is still
		// shown and the popup still closes.
		try {
			int min = activity.playbackService.getMinBandLevel();
			for (int i = 0; i < 5; i++) {
				activity.playbackService.setBandLevel(i, bands[i]);
				// Sliders start at 0, so progress is the level less the minimum: with a minimum of
				// -1500, a level of 300 gives progress 1800.
				bars[i].setProgress(bands[i] - min);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		activity.equalizerLabel.setText(entry.getName());
		HomeTabActivity.currentEntryName = entry.getName();
		activity.showPopupIcon = false;
		activity.presetPopup.dismiss();
	}
}
