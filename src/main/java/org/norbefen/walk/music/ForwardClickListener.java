/*
 * On click, asks the bound playback service to skip to the next track; it does nothing before the
 * service is bound and ignores remote failures.
 */
package org.norbefen.walk.music;

import android.os.RemoteException;
import android.view.View;

/**
 * Goes to the next track.
 */
class ForwardClickListener implements View.OnClickListener {
    final PlayActi activity;

    ForwardClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playbackService == null) {
            return;
        }
        try {
            activity.playbackService.skip();
        } catch (RemoteException e) {
        }
    }
}
