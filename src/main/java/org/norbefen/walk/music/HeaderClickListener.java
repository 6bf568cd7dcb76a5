package org.norbefen.walk.music;

import android.view.View;

/**
 * Opens or closes the now-playing panel from its header.
 */
class HeaderClickListener implements View.OnClickListener {
    final PlayActi activity;

    HeaderClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSlidingHeadClick(v);
    }
}
