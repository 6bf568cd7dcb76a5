package org.norbefen.walk.music;

import android.os.RemoteException;
import android.view.View;

/**
 * Turns effect preset 1 (or the preset a subclass gives) on, or off when it is on, while the
 * effects are enabled, and lights its tab.
 */
class TabHighlight1ClickListener implements View.OnClickListener {
    final PlayActi activity;
    final short preset;

    TabHighlight1ClickListener(PlayActi activity) {
        this(activity, 1);
    }

    TabHighlight1ClickListener(PlayActi activity, int preset) {
        this.activity = activity;
        this.preset = (short) preset;
    }

    @Override
    public void onClick(View v) {
        if (activity.playbackService == null) {
            return;
        }
        try {
            if (!activity.playbackService.isEffectsEnabled()) {
                return;
            }
            activity.currentPreset = activity.currentPreset == preset ? 0 : preset;
            activity.playbackService.setReverbPreset(activity.currentPreset);
            activity.highlightTab(activity.currentPreset);
            if (activity.vibrationEnabled) {
                activity.vibrator.vibrate(new long[]{0, 20L}, -1);
            }
        } catch (RemoteException e) {
        }
    }
}
