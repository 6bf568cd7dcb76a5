package org.norbefen.walk.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockScreenReceiver extends BroadcastReceiver {
    final SLockActi activity;

    LockScreenReceiver(final SLockActi activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The player sends exitlockscreen when it comes back; the lock screen's own buttons send
        // updateLockScreenButton.
        if ("org.norbefen.walk.music.exitlockscreen".equals(intent.getAction())) {
            this.activity.finish();
        } else {
            this.activity.refreshDisplay();
            this.activity.updatePlayButton();
        }
    }
}
