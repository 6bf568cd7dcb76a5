package org.norbefen.walk.music.tab;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.norbefen.walk.music.MusicUtils;
import org.norbefen.walk.music.AlbumArtRequest;

/**
 * Loads the album art on the worker thread and hands the bitmap to the UI handler (message 4).
 */
class ArtHandler extends Handler {
	final HomeTabActivity activity;

	ArtHandler(HomeTabActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == HomeTabActivity.TRACK_INFO_RECEIVE) {
			AlbumArtRequest info = (AlbumArtRequest) msg.obj;
			// With no art of its own the track gets the default bitmap, never null.
			Bitmap art = MusicUtils.loadAlbumArt(activity, info.audioId, info.albumId, true);
			activity.uiHandler.removeMessages(4);
			activity.uiHandler.obtainMessage(4, art).sendToTarget();
		}
	}
}
