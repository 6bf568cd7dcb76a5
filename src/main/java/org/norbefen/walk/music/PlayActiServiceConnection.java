package org.norbefen.walk.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.SimpleAdapter;

import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;

/**
 * Connection to the playback service for PlayActi. On connect it copies the service's equalizer
 * and effect state into the activity's controls.
 */
class PlayActiServiceConnection implements ServiceConnection {
	private final PlayActi activity;

	@SuppressWarnings({"SynchronizeOnNonFinalField", "synthetic-access"})
	PlayActiServiceConnection(final PlayActi act) {
		activity = act;
	}

	@Override
	@SuppressWarnings({"SuspiciousMethodCalls", "RedundantStringConstructorCall", "AccessStaticViaInstance", "synthetic-access"})
	public void onServiceConnected(final ComponentName classname, final IBinder obj) {
		// asInterface may return null, and every step below runs only when a service interface
		// came back.
		activity.service = MediaPlaybackServiceStub.asInterface(obj);
		if (activity.service != null) {
			{
				try {
					// Only the first five labels are read, so a non-null array must hold at least
					// five entries.
					final String[] str = activity.service.getBandLabels();
					if (str != null) {
						activity.bandLabel1.setText(str[0]);
						activity.bandLabel2.setText(str[1]);
						activity.bandLabel3.setText(str[2]);
						activity.bandLabel4.setText(str[3]);
						activity.bandLabel5.setText(str[4]);
					}
					
					if (activity.service.isEqualizerEnabled()) {
						activity.equalizerToggle.setImageResource(R.drawable.pause_button);
					} else {
						activity.equalizerToggle.setImageResource(R.drawable.play_button);
					}
					// Bass boost and virtualizer bars use a fixed 0..1000 scale, and the service
					// strengths are set on them unchanged.
					activity.bassBoostSeekBar.setMax(1000);
					activity.virtualizerSeekBar.setMax(1000);
					activity.bassBoostSeekBar.setProgress(activity.service.getBassBoostStrength());
					activity.virtualizerSeekBar.setProgress(activity.service.getVirtualizerStrength());
					// Band bars start at zero, so the bar range is max minus min and each level is
					// shifted by min. Example: min -1500 and max 1500 give a 0..3000 bar, and a
					// level of 300 shows as 1800.
					final int eqIntervals = activity.service.getMaxBandLevel() - activity.service.getMinBandLevel();
					activity.band1SeekBar.setMax(eqIntervals);
					activity.band2SeekBar.setMax(eqIntervals);
					activity.band3SeekBar.setMax(eqIntervals);
					activity.band4SeekBar.setMax(eqIntervals);
					activity.band5SeekBar.setMax(eqIntervals);
					activity.band1SeekBar.setProgress(activity.service.getBandLevel(0) - activity.service.getMinBandLevel());
					activity.band2SeekBar.setProgress(activity.service.getBandLevel(1) - activity.service.getMinBandLevel());
					activity.band3SeekBar.setProgress(activity.service.getBandLevel(2) - activity.service.getMinBandLevel());
					activity.band4SeekBar.setProgress(activity.service.getBandLevel(3) - activity.service.getMinBandLevel());
					activity.band5SeekBar.setProgress(activity.service.getBandLevel(4) - activity.service.getMinBandLevel());
					// The same offset counted in steps of 300, with the remainder dropped. With
					// min -1500, a level of 0 gives position 5.
					activity.bandPositions[0] = (activity.service.getBandLevel(0) - activity.service.getMinBandLevel()) / 300;
					activity.bandPositions[1] = (activity.service.getBandLevel(1) - activity.service.getMinBandLevel()) / 300;
					activity.bandPositions[2] = (activity.service.getBandLevel(2) - activity.service.getMinBandLevel()) / 300;
					activity.bandPositions[3] = (activity.service.getBandLevel(3) - activity.service.getMinBandLevel()) / 300;
					activity.bandPositions[4] = (activity.service.getBandLevel(4) - activity.service.getMinBandLevel()) / 300;
					// Strengths are counted in steps of 100, and loudness and reverb in steps of
					// 10. The reverb bar runs 0..100.
					activity.bassBoostPosition = activity.service.getBassBoostStrength() / 100;
					activity.reverbSeekBar.setMax(100);
					activity.virtualizerPosition = activity.service.getVirtualizerStrength() / 100;
					activity.loudnessPosition = activity.service.getLoudnessLevel() / 10;
					activity.reverbPosition = activity.service.getReverbLevel() / 10;
					activity.reverbSeekBar.setProgress(activity.service.getReverbLevel());
					activity.setPreset((short) activity.service.getCurrentPreset());
					activity.loudnessSeekBar.setProgress(activity.service.getLoudnessLevel());
					// With the equalizer off, every effect control is locked and the preset set
					// just above is replaced by preset 0.
					if (!activity.service.isEqualizerEnabled()) {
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
						activity.setPreset((short) 0);
					}
					// Set only when every call above succeeded. After a RemoteException the
					// earlier session id stays and is the one linked below.
					activity.audioSessionId = activity.service.getAudioSessionId();
				} catch (final RemoteException e) {
					e.printStackTrace();
				}
			}
			// The preference defaults to true, so linking also happens when it was never set. An
			// IllegalStateException from link is ignored so the rest of the setup still runs.
			if (activity.preferences.getBoolean("disable_visualizer", true)) {
				try {
					activity.visualizerView.link(activity.audioSessionId);
				} catch (final IllegalStateException e) {
					//
				}
			}
			try {
				activity.changeVisualizer(null);
				// The first custom preset whose five stored levels equal the current band levels
				// names the button and ends the loop. Each non-matching entry before it sets the
				// custom label. With an empty list the label is left as setPreset made it.
				for (int i = 0; i < activity.customPresets.size(); i++) {
					try {
						if (activity.service.getBandLevel(0) == ((PlaylistEntry) activity.customPresets.get(i)).getBand1()
								&& activity.service.getBandLevel(1) == ((PlaylistEntry) activity.customPresets.get(i)).getBand2()
								&& activity.service.getBandLevel(2) == ((PlaylistEntry) activity.customPresets.get(i)).getBand3()
								&& activity.service.getBandLevel(3) == ((PlaylistEntry) activity.customPresets.get(i)).getBand4()
								&& activity.service.getBandLevel(4) == ((PlaylistEntry) activity.customPresets.get(i)).getBand5()) {
							activity.presetButton.setText(((PlaylistEntry) activity.customPresets.get(i)).getName());
							PlayActi.currentPresetName = ((PlaylistEntry) activity.customPresets.get(i)).getName();
							activity.isCustomPreset = false;
							break;
						} else {
							activity.presetButton.setText(R.string.string_custom);
							PlayActi.currentPresetName = activity.getResources()
									.getString(R.string.string_custom);
							activity.isCustomPreset = true;
						}
					} catch (final RemoteException e) {
						e.printStackTrace();
					}
				}
				activity.currentPreset = (short) activity.service.getCurrentPreset();
				String[] from = new String[]{"title", "img"};
				int[] to = new int[]{R.id.cur_song_text,
						R.id.cur_song_albumIV};

				// The menu is rebuilt from buildMenuList, and the activity handles item clicks.
				SimpleAdapter adapter = new SimpleAdapter(activity, activity.buildMenuList(),
						R.layout.current_song_element_list_landscape_layout,
						from, to);
				activity.menuList.setAdapter(adapter);
				activity.menuList.setOnItemClickListener(activity);
			} catch (final RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	@SuppressWarnings({"AccessStaticViaInstance", "RedundantStringConstructorCall", "SuspiciousMethodCalls", "synthetic-access"})
	public void onServiceDisconnected(final ComponentName classname) {
		// Clearing the reference lets the null checks elsewhere skip remote calls once the service
		// is gone.
		activity.service = null;
	}
}
