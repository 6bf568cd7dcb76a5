/*
 * On each tap, rebuilds the preset popup and shows it at the top-left of the player's anchor view.
 */
package org.norbefen.walk.music;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the equalizer preset list.
 */
class OverflowClickListener implements View.OnClickListener {
    final PlayActi activity;

    OverflowClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs first so presetPopup exists before it is styled and shown.
        activity.initPresetPopup();
        activity.presetPopup.setAnimationStyle(R.style.PlaylistPopupAnimation);
        activity.presetPopup.showAtLocation(activity.anchorView, Gravity.TOP | Gravity.LEFT, 0, 0);
    }
}
