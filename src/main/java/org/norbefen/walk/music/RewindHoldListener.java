/*
 * Passes each hold tick, including the final -1 release report, to PlayActi.seekBackward together
 * with the time held so far.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Seeks back while the button is held.
 */
class RewindHoldListener implements RepeatHoldListener {
    final PlayActi activity;

    RewindHoldListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onRepeat(View view, long duration, int repeatCount) {
        activity.seekBackward(repeatCount, duration);
    }
}
