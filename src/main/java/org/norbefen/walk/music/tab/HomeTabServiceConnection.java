/*
 * Once the playback service binds, copies its effect state into the home tab's controls and
 * finishes setting up the screen. The connected callback labels the five bands and sets each
 * slider's range and position. It fills the activity's coarse level fields, disables the controls
 * when effects are off, picks the stored preset matching the current bands, attaches listeners and
 * embeds the now-playing list in the fifth tab. Disconnection only clears playbackService, which
 * the handler, receiver and seek listener check before use.
 */
package org.norbefen.walk.music.tab;

import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;

import org.norbefen.walk.music.MusicUtils;
import org.norbefen.walk.music.R;
import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;

/**
 * The second binding: fills the effect controls from the service and embeds the now-playing list.
 */
class HomeTabServiceConnection implements ServiceConnection {
    final HomeTabActivity activity;

    HomeTabServiceConnection(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void onServiceConnected(ComponentName classname, IBinder rawBinder) {
        // The proxy is stored on the activity first, because every other class reads
        // playbackService rather than this binder.
        activity.playbackService = MediaPlaybackServiceStub.asInterface(rawBinder);

        // Without a proxy the method returns here, so none of the controls, the preset label, the
        // listeners or the embedded tab are set up.
        if (activity.playbackService == null)
            return;

        Log.e("", "helllo");

        try {
            // getBandNames must return at least five names. Indexes 0 to 4 fill bandLabel1 to
            // bandLabel5, and a shorter array throws ArrayIndexOutOfBoundsException.
            String[] queueNames = activity.playbackService.getBandNames();

            activity.bandLabel1.setText(queueNames[0]);
            activity.bandLabel2.setText(queueNames[1]);
            activity.bandLabel3.setText(queueNames[2]);
            activity.bandLabel4.setText(queueNames[3]);
            activity.bandLabel5.setText(queueNames[4]);

            if (activity.playbackService.isEffectsEnabled()) {
                activity.effectsButton.setImageResource(R.drawable.btn_playback_stop);
            } else {
                activity.effectsButton.setImageResource(R.drawable.btn_playback_play);
            }

            // Initialize bass and virtualizer levels
            activity.bassSlider.setMax(1000);
            activity.virtualizerSlider.setMax(1000);
            // Bass and virtualizer take the service strengths unshifted on a 0 to 1000 scale. For
            // example, a strength of 650 puts the thumb at 650 of 1000.
            activity.bassSlider.setProgress(activity.playbackService.getBassStrength());
            activity.virtualizerSlider.setProgress(activity.playbackService.getVirtualizerStrength());

            // Initialize equalizer levels
            int range = activity.playbackService.getMaxBandLevel()
                    - activity.playbackService.getMinBandLevel();
            // Sliders start at zero, so every band is shifted by getMinBandLevel(). For example,
            // getMaxBandLevel() 1500 and getMinBandLevel() -1500 give a range of 3000.
            activity.band1Slider.setMax(range);
            activity.band2Slider.setMax(range);
            activity.band3Slider.setMax(range);
            activity.band4Slider.setMax(range);
            activity.band5Slider.setMax(range);

            // Progress uses the same shift, so a band value equal to getMinBandLevel() puts the thumb
            // at the left end.
            activity.band1Slider.setProgress(activity.playbackService.getBandLevel(0)
                    - activity.playbackService.getMinBandLevel());
            activity.band2Slider.setProgress(activity.playbackService.getBandLevel(1)
                    - activity.playbackService.getMinBandLevel());
            activity.band3Slider.setProgress(activity.playbackService.getBandLevel(2)
                    - activity.playbackService.getMinBandLevel());
            activity.band4Slider.setProgress(activity.playbackService.getBandLevel(3)
                    - activity.playbackService.getMinBandLevel());
            activity.band5Slider.setProgress(activity.playbackService.getBandLevel(4)
                    - activity.playbackService.getMinBandLevel());

            // Each entry is the shifted band value divided by 300 using integer division. With a
            // minimum of -1500, a band at 0 gives 1500 / 300 = 5, and a band at -100 gives 1400 /
            // 300 = 4.
            activity.equalizerLevels[0] = (activity.playbackService.getBandLevel(0) - activity.playbackService
                    .getMinBandLevel()) / 300;
            activity.equalizerLevels[1] = (activity.playbackService.getBandLevel(1) - activity.playbackService
                    .getMinBandLevel()) / 300;
            activity.equalizerLevels[2] = (activity.playbackService.getBandLevel(2) - activity.playbackService
                    .getMinBandLevel()) / 300;
            activity.equalizerLevels[3] = (activity.playbackService.getBandLevel(3) - activity.playbackService
                    .getMinBandLevel()) / 300;
            activity.equalizerLevels[4] = (activity.playbackService.getBandLevel(4) - activity.playbackService
                    .getMinBandLevel()) / 300;

            // Initialize the effects
            activity.bassLevel = activity.playbackService.getBassStrength() / 100;
            activity.reverbSlider.setMax(100);
            // These fields are integer quotients: bass and virtualizer strengths are divided by
            // 100, so 650 gives 6. Loudness and reverb are divided by 10, so a reverb of 47 gives
            // 4.
            activity.virtualizerLevel = activity.playbackService.getVirtualizerStrength() / 100;
            activity.loudnessLevel = activity.playbackService.getLoudness() / 10;
            activity.reverbLevel = activity.playbackService.getReverbLevel() / 10;
            // The reverb slider, capped at 100 above, gets the raw reverb level, while reverbLevel
            // keeps only its tens.
            activity.reverbSlider.setProgress(activity.playbackService.getReverbLevel());
            activity.highlightReverbLabel((short) activity.playbackService.getReverbPreset());
            activity.loudnessSlider.setProgress(activity.playbackService.getLoudness());

            // Disable everything if the effects are off
            if (!activity.playbackService.isEffectsEnabled()) {
                // The sliders keep the values loaded above but cannot be moved until the effects
                // are switched on.
                activity.loudnessSlider.setEnabled(false);
                activity.bassSlider.setEnabled(false);
                activity.virtualizerSlider.setEnabled(false);
                activity.reverbSlider.setEnabled(false);
                activity.band1Slider.setEnabled(false);
                activity.band2Slider.setEnabled(false);
                activity.band3Slider.setEnabled(false);
                activity.band4Slider.setEnabled(false);
                activity.band5Slider.setEnabled(false);
                activity.equalizerLabel.setEnabled(false);

                // Passing 0 replaces the highlight that was set from getReverbPreset() above.
                activity.highlightReverbLabel((short) 0);
            }

            if (activity.prefs.getBoolean("disable_visualizer", true)) {
                try {
                    activity.visualizerView.link(activity.playbackService.getAudioSessionId());
                } catch (IllegalStateException e) {
                }
            }

        } catch (RemoteException e) {
            // A failed remote call skips the rest of this block, but the preset search, the
            // listeners and the embedded tab below still run.
            e.printStackTrace();
        }

        activity.changeVisualizer(null);

        // Initialize the equalizer preset name
        activity.getResources().getStringArray(R.array.tab_eq_preset_names);
        // Looks for the first stored entry whose five bands all equal the service values. A match
        // sets the name and stops the loop, as does a failed remote call. The fallback name, written
        // first, remains only if nothing matches (or nothing is stored).
        activity.equalizerLabel.setText(R.string.user);
        HomeTabActivity.currentEntryName = activity.getResources().getString(
                R.string.user);
        activity.showPopupIcon = true;
        // Example: the service reports bands -300, 0, 0, 300, 600 and the second stored entry has
        // those five values. The loop then stops at i = 1 and shows that entry's name with
        // showPopupIcon false.
        int i = 0;
        while (i < activity.presets.size()) {
            try {
                if ((activity.playbackService.getBandLevel(0) == activity.presets
                        .get(i).getBand1())
                        && (activity.playbackService.getBandLevel(1) == activity.presets
                        .get(i).getBand2())
                        && (activity.playbackService.getBandLevel(2) == activity.presets
                        .get(i).getBand3())
                        && (activity.playbackService.getBandLevel(3) == activity.presets
                        .get(i).getBand4())
                        && (activity.playbackService.getBandLevel(4) == activity.presets
                        .get(i).getBand5())) {
                    activity.equalizerLabel.setText(activity.presets.get(i).getName());
                    HomeTabActivity.currentEntryName = activity.presets.get(i).getName();
                    activity.showPopupIcon = false;
                    break;
                }
                // i advances only past a non-matching entry, so after a match it still indexes the
                // matched one.
                i++;

                if (activity.playbackService.getPath() == null) {
                    MusicUtils.handleMissingTrack();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                break;
            }
        }

        // Any seek bar listener set up here is attached after the setProgress calls above, so
        // those calls never reach it.
        activity.initListeners();

        // ActivityGroup stuff - embed the now playing activity in its tab
        final LocalActivityManager manager = activity.getLocalActivityManager();
        // The ACTION_EDIT intent with an empty Uri, the now-playing MIME type and the playlist
        // extra decides which activity the LocalActivityManager starts under the
        // nowPlayingTrackBrowserActivity id.
        final Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(Uri.EMPTY,
                "org.norbefen.walk.music.cursor.dir/tabnowplayingtrack");

        intent.putExtra("playlist", "nowplaying");
        // startActivity returns the embedded activity's window. Its decor view is added to the
        // fifthtab frame, so the list shows inside the tab rather than as a separate screen.
        final Window subActivity = manager.startActivity(
                "nowPlayingTrackBrowserActivity", intent);
        ((FrameLayout) activity.findViewById(R.id.fifthtab))
                .addView(subActivity.getDecorView());

        activity.selectTab(activity.currentViewIndex);
    }

    @Override
    public void onServiceDisconnected(ComponentName classname) {
        // Only the proxy is cleared, and the controls keep their last values.
        activity.playbackService = null;
    }
}
