/*
 * Binding callback of the lock screen. On connect, it wraps the binder as the playback interface,
 * refreshes the display and play button, and starts the clock updates. On disconnect, it clears
 * the service so the activity sees it as unbound.
 */
package org.norbefen.walk.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;

class LockScreenServiceConnection implements ServiceConnection {
    final SLockActi activity;

    LockScreenServiceConnection(final SLockActi activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
        this.activity.mService = MediaPlaybackServiceStub.asInterface(binder);
        this.activity.refreshDisplay();
        this.activity.updatePlayButton();
        // onResume starts the clock only once bound, so the first connection starts it.
        this.activity.mHandler.post(this.activity.mTimeUpdater);
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        this.activity.mService = null;
    }
}
