package org.norbefen.walk.music;

import android.os.RemoteException;
import android.view.View;

/**
 * Goes to the previous track within the first 10 s of a track, otherwise restarts it.
 */
class RewindClickListener implements View.OnClickListener {
    final PlayActi activity;

    RewindClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playbackService == null) {
            return;
        }
        try {
            if (activity.playbackService.getPosition() < 10000L) {
                activity.playbackService.prev();
            } else {
                activity.playbackService.seek(0L);
                activity.playbackService.play();
            }
        } catch (RemoteException e) {
        }
    }
}
