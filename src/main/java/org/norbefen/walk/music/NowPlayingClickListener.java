package org.norbefen.walk.music;

import android.view.View;

/**
 * Shown while nothing plays: starts party shuffle, as the drawer's first row does.
 */
class NowPlayingClickListener implements View.OnClickListener {
    final PlayActi activity;

    NowPlayingClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onItemClick(null, v, 0, 0L);
    }
}
