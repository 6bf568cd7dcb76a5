/*
 * Click handler that collapses the activity's sliding now-playing panel; it keeps no state of its
 * own.
 */
package org.norbefen.walk.music;

import android.view.View;

/**
 * Closes the now-playing panel.
 */
class CloseClickListener implements View.OnClickListener {
    final PlayActi activity;

    CloseClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingPanel.collapsePanel();
    }
}
