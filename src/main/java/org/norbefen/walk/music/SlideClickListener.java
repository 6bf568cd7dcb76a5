/*
 * Sends each click on its view to PlayActi.onSlidingHeadClick, passing the clicked view along, and
 * keeps no state besides the activity reference.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Opens or closes the now-playing panel.
 */
class SlideClickListener implements View.OnClickListener {
    final PlayActi activity;

    SlideClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSlidingHeadClick(v);
    }
}
