/*
 * Broadcast receiver that accepts any broadcast it is registered for and does nothing with it.
 */
package org.norbefen.walk.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PedoReceivers extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
