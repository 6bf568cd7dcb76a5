/*
 * Forwards every tap to the player's onSlidingHeadClick, which does the opening or closing itself.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Opens or closes the now-playing panel.
 */
class PanelButtonClickListener implements View.OnClickListener {
    final PlayActi activity;

    PanelButtonClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSlidingHeadClick(v);
    }
}
