package org.norbefen.walk.music;

import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the playback menu act as the drawer's rows do.
 */
class PlaybackMenuItemClickListener implements AdapterView.OnItemClickListener {
    final PlayActi activity;

    PlaybackMenuItemClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(parent, view, position, id);
    }
}
