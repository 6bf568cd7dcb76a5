package org.norbefen.walk.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;

/**
 * The token of one binding to PlaybackService, returned by MusicUtils.bindToService. It is the
 * connection itself: it keeps MusicUtils.service up to date and passes the calls on.
 */
public class ServiceToken implements ServiceConnection {
    final Context context;
    private final ServiceConnection callback;

    ServiceToken(Context context, ServiceConnection callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        MusicUtils.service = MediaPlaybackServiceStub.asInterface(binder);
        if (callback != null) {
            callback.onServiceConnected(name, binder);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (callback != null) {
            callback.onServiceDisconnected(name);
        }
        MusicUtils.service = null;
    }
}
