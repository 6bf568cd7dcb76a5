/*
 * Each tap goes to the player's togglePlaybackState; the listener keeps no state of its own.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Plays or pauses.
 */
class PlayClickListener implements View.OnClickListener {
    final PlayActi activity;

    PlayClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlaybackState();
    }
}
