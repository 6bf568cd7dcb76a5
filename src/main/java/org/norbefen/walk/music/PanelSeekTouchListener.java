/*
 * Selects the panel icon while a finger is down or moving on the bar, and clears it on any other
 * action, such as lift or cancel.
 */
package org.norbefen.walk.music;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lights the loudness bar's icon while the bar is touched.
 */
class PanelSeekTouchListener implements View.OnTouchListener {
    final PlayActi activity;

    PanelSeekTouchListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        activity.panelIcon.setSelected(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        // Returning false lets the bar still handle the touch itself.
        return false;
    }
}
