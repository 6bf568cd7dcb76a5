/*
 * Passes a tap on the repeat button to PlayActi.cycleRepeat, which picks the next mode.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Moves to the next repeat mode.
 */
class RepeatClickListener implements View.OnClickListener {
    final PlayActi activity;

    RepeatClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cycleRepeat();
    }
}
