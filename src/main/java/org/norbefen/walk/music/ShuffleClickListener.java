/*
 * Sends each click on its view to PlayActi.toggleShuffle, always with the argument false, and
 * keeps no state besides the activity reference.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Turns shuffle on or off.
 */
class ShuffleClickListener implements View.OnClickListener {
    final PlayActi activity;

    ShuffleClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleShuffle(false);
    }
}
