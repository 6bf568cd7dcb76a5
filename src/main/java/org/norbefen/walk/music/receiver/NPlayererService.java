package org.norbefen.walk.music.receiver;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * The lock-screen switch: while it runs, an LReceiver is registered for screen-off, which opens
 * LPlayActi. HomeActi's statics start and stop it.
 */
public class NPlayererService extends Service {
    private LReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new LReceiver();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * Not restarted after Android kills the process: the on/off flag (WeApplication) is lost with
     * it, so the lock screen stays off as the flag then says.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
