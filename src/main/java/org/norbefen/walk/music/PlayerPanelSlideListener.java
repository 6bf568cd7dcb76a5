/*
 * Shows the expanded icon on the panel toggle when the panel opens. On collapse it hands over to
 * updatePlayState, and it ignores slide offsets.
 */
package org.norbefen.walk.music;

import android.view.View;

import org.norbefen.walk.music.slidinglayout.SlidingUpPanelLayout;

/**
 * Switches the panel toggle icon as the now-playing panel opens and closes.
 */
class PlayerPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final PlayActi activity;

    PlayerPanelSlideListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelExpanded(View panel) {
        activity.panelToggle.setImageResource(R.drawable.fancy_abc_ic_go_holo_dark);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        activity.updatePlayState();
    }
}
