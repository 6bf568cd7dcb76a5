/*
 * Connects PlayActi to the playback service. On connection it stores the service interface and
 * copies the effect settings into the equalizer UI: band names, the on/off image, bar ranges and
 * positions, the reverb tab and the enabled state. It then links the visualizer to the audio
 * session, labels the preset button from the saved presets and installs the drawer menu. A
 * RemoteException ends the settings block early, but the visualizer, preset and menu steps still
 * run. Disconnection only clears playbackService, so callers check it for null before remote
 * calls.
 */
package org.norbefen.walk.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.SimpleAdapter;

import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;

class PlayActiServiceConnection implements ServiceConnection {
	private final PlayActi activity;

	PlayActiServiceConnection(final PlayActi act) {
		activity = act;
	}

	@Override
	public void onServiceConnected(final ComponentName classname, final IBinder obj) {
		// When asInterface yields null, everything below is skipped and the UI keeps its previous
		// values.
		activity.playbackService = MediaPlaybackServiceStub.asInterface(obj);
		if (activity.playbackService != null) {
			{
				try {
					final String[] bandLabels = activity.playbackService.getBandNames();
					// Labels are assigned by index, so a non-null array must hold at least five
					// names.
					if (bandLabels != null) {
						activity.bandLabel1.setText(bandLabels[0]);
						activity.bandLabel2.setText(bandLabels[1]);
						activity.bandLabel3.setText(bandLabels[2]);
						activity.bandLabel4.setText(bandLabels[3]);
						activity.bandLabel5.setText(bandLabels[4]);
					}
					
					// The toggle shows the stop image while effects are on and the play image
					// while they are off.
					if (activity.playbackService.isEffectsEnabled()) {
						activity.controlsPanelToggle.setImageResource(R.drawable.btn_playback_stop);
					} else {
						activity.controlsPanelToggle.setImageResource(R.drawable.btn_playback_play);
					}
					// Every value is read before any bar is touched: a bar reports a change on
					// setMax, and its listener writes the bar's value to the service.
					final int bassBoost = activity.playbackService.getBassStrength();
					final int virtualizer = activity.playbackService.getVirtualizerStrength();
					final int reverb = activity.playbackService.getReverbLevel();
					final int[] levels = new int[5];
					for (int i = 0; i < 5; i++) {
						// Band bars start at 0, so each level is shifted by the minimum. Example:
						// with min -1500 and max 1500, a level of 300 gives progress 1800 on a bar
						// whose max is 3000.
						levels[i] = activity.playbackService.getBandLevel(i) - activity.playbackService.getMinBandLevel();
					}
					// The max is raised before progress is set, because progress is clamped to the
					// bar's current max: 750 set first would stick at the earlier max.
					activity.bassBoostSeekBar.setMax(1000);
					activity.virtualizerSeekBar.setMax(1000);
					activity.bassBoostSeekBar.setProgress(bassBoost);
					activity.virtualizerSeekBar.setProgress(virtualizer);
					final int eqIntervals = activity.playbackService.getMaxBandLevel() - activity.playbackService.getMinBandLevel();
					activity.band1SeekBar.setMax(eqIntervals);
					activity.band2SeekBar.setMax(eqIntervals);
					activity.band3SeekBar.setMax(eqIntervals);
					activity.band4SeekBar.setMax(eqIntervals);
					activity.band5SeekBar.setMax(eqIntervals);
					activity.band1SeekBar.setProgress(levels[0]);
					activity.band2SeekBar.setProgress(levels[1]);
					activity.band3SeekBar.setProgress(levels[2]);
					activity.band4SeekBar.setProgress(levels[3]);
					activity.band5SeekBar.setProgress(levels[4]);
					// bandLevels holds coarser steps of 300 units. With min -1500, a level of 300
					// gives (300 + 1500) / 300 = 6 by integer division.
					activity.bandLevels[0] = (activity.playbackService.getBandLevel(0) - activity.playbackService.getMinBandLevel()) / 300;
					activity.bandLevels[1] = (activity.playbackService.getBandLevel(1) - activity.playbackService.getMinBandLevel()) / 300;
					activity.bandLevels[2] = (activity.playbackService.getBandLevel(2) - activity.playbackService.getMinBandLevel()) / 300;
					activity.bandLevels[3] = (activity.playbackService.getBandLevel(3) - activity.playbackService.getMinBandLevel()) / 300;
					activity.bandLevels[4] = (activity.playbackService.getBandLevel(4) - activity.playbackService.getMinBandLevel()) / 300;
					// Bass and virtualizer strength are divided by 100, so 750 becomes 7; loudness
					// and reverb are divided by 10.
					activity.bassBoostPosition = activity.playbackService.getBassStrength() / 100;
					activity.reverbSeekBar.setMax(100);
					activity.virtualizerPosition = activity.playbackService.getVirtualizerStrength() / 100;
					activity.loudnessPosition = activity.playbackService.getLoudness() / 10;
					activity.reverbPosition = reverb / 10;
					activity.reverbSeekBar.setProgress(reverb);
					activity.highlightTab((short) activity.playbackService.getReverbPreset());
					activity.loudnessSeekBar.setProgress(activity.playbackService.getLoudness());
					// With effects off, every effect bar and the preset button are disabled, and
					// the reverb tab highlight goes to 0, overriding the preset highlighted above.
					if (!activity.playbackService.isEffectsEnabled()) {
						activity.loudnessSeekBar.setEnabled(false);
						activity.bassBoostSeekBar.setEnabled(false);
						activity.virtualizerSeekBar.setEnabled(false);
						activity.reverbSeekBar.setEnabled(false);
						activity.band1SeekBar.setEnabled(false);
						activity.band2SeekBar.setEnabled(false);
						activity.band3SeekBar.setEnabled(false);
						activity.band4SeekBar.setEnabled(false);
						activity.band5SeekBar.setEnabled(false);
						activity.presetButton.setEnabled(false);
						activity.highlightTab((short) 0);
					}
					// Used by the link below and by VisualizerDismissListener; if an earlier
					// remote call threw, the previous value stays.
					activity.audioSessionId = activity.playbackService.getAudioSessionId();
				} catch (final RemoteException e) {
					e.printStackTrace();
				}
			}
			if (activity.prefs.getBoolean("disable_visualizer", true)) {
				try {
					// An IllegalStateException from link is swallowed, and the visualizer stays
					// unlinked.
					activity.visualizerView.link(activity.audioSessionId);
				} catch (final IllegalStateException e) {
					//
				}
			}
			try {
				activity.changeVisualizer(null);
				// The first custom preset whose five stored levels equal the current band levels
				// names the button and ends the loop. Each non-matching entry before it sets the
				// custom label. With an empty list the label is left as it was.
				for (int i = 0; i < activity.presets.size(); i++) {
					try {
						if (activity.playbackService.getBandLevel(0) == activity.presets.get(i).getBand1()
								&& activity.playbackService.getBandLevel(1) == activity.presets.get(i).getBand2()
								&& activity.playbackService.getBandLevel(2) == activity.presets.get(i).getBand3()
								&& activity.playbackService.getBandLevel(3) == activity.presets.get(i).getBand4()
								&& activity.playbackService.getBandLevel(4) == activity.presets.get(i).getBand5()) {
							activity.presetButton.setText(activity.presets.get(i).getName());
							PlayActi.currentPresetName = activity.presets.get(i).getName();
							activity.isCustomPreset = false;
							break;
						} else {
							activity.presetButton.setText(R.string.user);
							PlayActi.currentPresetName = activity.getResources()
									.getString(R.string.user);
							activity.isCustomPreset = true;
						}
					} catch (final RemoteException e) {
						e.printStackTrace();
					}
				}
				// Mirrors the service's reverb preset, the same value passed to highlightTab
				// above.
				activity.currentPreset = (short) activity.playbackService.getReverbPreset();
				String[] from = new String[]{"title", "img"};
				int[] to = new int[]{R.id.cur_song_text,
						R.id.cur_song_albumIV};

				// The menu is rebuilt from buildMenuItems, and the activity handles item clicks.
				SimpleAdapter adapter = new SimpleAdapter(activity, activity.buildMenuItems(),
						R.layout.current_song_element_list_landscape_layout,
						from, to);
				activity.drawerList.setAdapter(adapter);
				activity.drawerList.setOnItemClickListener(activity);
			} catch (final RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onServiceDisconnected(final ComponentName classname) {
		// Only the interface is dropped; the UI keeps its last values.
		activity.playbackService = null;
	}
}
