package org.norbefen.walk.music.tab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;

/**
 * The first binding: plays the file the activity was started with and shows the current state.
 */
class PlaybackConnection implements ServiceConnection {
	final HomeTabActivity activity;

	PlaybackConnection(HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName classname, IBinder obj) {
		activity.playbackService = MediaPlaybackServiceStub.asInterface(obj);
		// Also fills in the track info and starts the progress refresh.
		activity.startPlaybackFromIntent();
		activity.updateShuffleIcon();
		activity.updateRepeatIcon();
		activity.updatePlayPauseIcon();
	}

	@Override
	public void onServiceDisconnected(ComponentName classname) {
		activity.playbackService = null;
	}
}
