/*
 * Repeat callback of a held button: each repeat passes the repeat count and held time to the
 * activity's forward seek.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Seeks forward while the button is held.
 */
class ForwardHoldListener implements RepeatHoldListener {
    final PlayActi activity;

    ForwardHoldListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onRepeat(View view, long duration, int repeatCount) {
        activity.seekForward(repeatCount, duration);
    }
}
