/*
 * Flips the service's effects-enabled flag and sets reverb to match. Every effect bar, the preset
 * button, the reverb tab highlight and the toggle icon then follow the new state.
 */
package org.norbefen.walk.music;

import android.os.RemoteException;
import android.view.View;

/**
 * Turns the sound effects on or off, and with them the effect controls.
 */
class ControlsToggleClickListener implements View.OnClickListener {
    final PlayActi activity;

    ControlsToggleClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The buzz comes before the bound check, so it is felt even when nothing else happens.
        if (activity.vibrationEnabled) {
            activity.vibrator.vibrate(new long[]{0, 20L}, -1);
        }
        if (activity.playbackService == null) {
            return;
        }
        try {
            // The new state is the inverse of what the service reports, not of any flag kept in
            // the activity.
            boolean enable = !activity.playbackService.isEffectsEnabled();
            activity.playbackService.setReverbEnabled(enable);
            activity.playbackService.setEffectsEnabled(enable);
            View[] controls = {activity.loudnessSeekBar, activity.bassBoostSeekBar, activity.virtualizerSeekBar,
                    activity.reverbSeekBar, activity.band1SeekBar, activity.band2SeekBar, activity.band3SeekBar,
                    activity.band4SeekBar, activity.band5SeekBar, activity.presetButton};
            for (View control : controls) {
                control.setEnabled(enable);
            }
            activity.highlightTab(enable ? (short) activity.playbackService.getReverbPreset() : (short) 0);
            activity.controlsPanelToggle.setImageResource(enable ? R.drawable.btn_playback_stop : R.drawable.btn_playback_play);
        } catch (RemoteException e) {
        }
    }
}
