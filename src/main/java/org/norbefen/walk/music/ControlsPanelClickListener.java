/*
 * On click, asks the activity to prepare its visualizer popup, then shows that popup at offset 0,0
 * from the top-left of the activity's anchor view.
 */
package org.norbefen.walk.music;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the full-screen visualizer.
 */
class ControlsPanelClickListener implements View.OnClickListener {
    final PlayActi activity;

    ControlsPanelClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showVisualizerPopup();
        activity.visualizerPopup.showAtLocation(activity.anchorView, Gravity.TOP | Gravity.LEFT, 0, 0);
    }
}
