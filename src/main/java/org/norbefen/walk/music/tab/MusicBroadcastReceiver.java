/*
 * Reacts to two broadcast actions; any other action is ignored. On a track change with a bound
 * service, it refreshes the track info and the play/pause icon and calls scheduleRefresh(1L). On a
 * play-state change, it updates only the play/pause icon.
 */
package org.norbefen.walk.music.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the service's track and play-state broadcasts.
 */
class MusicBroadcastReceiver extends BroadcastReceiver {
    final HomeTabActivity activity;

    MusicBroadcastReceiver(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("org.norbefen.walk.music.metachanged")) {
            if (activity.playbackService == null)
                return;

            activity.updateTrackInfo();
            activity.updatePlayPauseIcon();
            activity.scheduleRefresh(1L);
        } else if (action.equals("org.norbefen.walk.music.playstatechanged")) {
            activity.updatePlayPauseIcon();
        }
    }
}
