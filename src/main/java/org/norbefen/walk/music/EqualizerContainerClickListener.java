package org.norbefen.walk.music;

import android.view.View;

/**
 * Opens or closes the now-playing panel from the playing animation.
 */
class EqualizerContainerClickListener implements View.OnClickListener {
    final PlayActi activity;

    EqualizerContainerClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSlidingHeadClick(v);
    }
}
