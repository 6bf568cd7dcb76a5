/*
 * Sends each click on its view to PlayActi.changeVisualizer with the clicked view, and keeps no
 * state besides the activity reference.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Cycles the visualizer renderer.
 */
class VisualizerClickListener implements View.OnClickListener {
    final PlayActi activity;

    VisualizerClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeVisualizer(v);
    }
}
