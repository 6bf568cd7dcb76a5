package org.norbefen.walk.music;

import android.view.View;

/**
 * Opens the now-playing panel on the latest track.
 */
class LatestButtonClickListener implements View.OnClickListener {
    final PlayActi activity;

    LatestButtonClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingPanel.expandPanel();
    }
}
