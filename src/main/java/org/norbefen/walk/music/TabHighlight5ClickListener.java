package org.norbefen.walk.music;

import android.os.RemoteException;
import android.view.View;

/**
 * Turns effect preset 5 on, or off when it is on, while the effects are enabled, and lights its
 * tab.
 */
class TabHighlight5ClickListener implements View.OnClickListener {
    final PlayActi activity;

    TabHighlight5ClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playbackService == null) {
            return;
        }
        try {
            if (!activity.playbackService.isPlaying()) {
                return;
            }
            activity.currentPreset = (short) (activity.currentPreset == 5 ? 0 : 5);
            activity.playbackService.setEqualizer(activity.currentPreset);
            activity.highlightTab(activity.currentPreset);
            if (activity.vibrationEnabled) {
                activity.vibrator.vibrate(new long[]{0, 20L}, -1);
            }
        } catch (RemoteException e) {
        }
    }
}
