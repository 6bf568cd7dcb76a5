package org.norbefen.walk.music;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the worker looper, message 3 (an AlbumArtRequest) loads that track's album art; it is then
 * shown on the UI thread.
 */
class AlbumArtHandler extends Handler implements Runnable {
    final PlayActi activity;

    AlbumArtHandler(PlayActi activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            AlbumArtRequest info = (AlbumArtRequest) msg.obj;
            activity.albumBitmap = MusicUtils.loadAlbumArt(activity, info.audioId, info.albumId, true);
            activity.runOnUiThread(this);
        }
    }

    @Override
    public void run() {
        activity.sideIcon.setImageBitmap(activity.albumBitmap);
    }
}
