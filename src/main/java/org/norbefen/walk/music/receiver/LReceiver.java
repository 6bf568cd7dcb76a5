/*
 * Starts LPlayActi in a new task, kept out of recent apps, whenever the screen turns off; any
 * other broadcast action is ignored.
 */
package org.norbefen.walk.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.norbefen.walk.music.activity.LPlayActi;

public class LReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, LPlayActi.class);
        // NEW_TASK is required because a receiver's Context is not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            context.startActivity(i);
        }

    }

}
