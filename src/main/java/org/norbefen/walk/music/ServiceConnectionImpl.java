package org.norbefen.walk.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;

/**
 * The player's link to the playback service: once bound, plays what the intent names and shows
 * the service's state.
 */
class ServiceConnectionImpl implements ServiceConnection {
    final PlayActi activity;

    ServiceConnectionImpl(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.playbackService = MediaPlaybackServiceStub.asInterface(binder);
        activity.playFromIntent();
        activity.updateRepeatIcon();
        activity.updatePlayState();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.playbackService = null;
    }
}
