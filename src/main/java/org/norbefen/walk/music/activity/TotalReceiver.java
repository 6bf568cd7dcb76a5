package org.norbefen.walk.music.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TotalReceiver extends BroadcastReceiver {
    final LPlayActi activity;

    TotalReceiver(final LPlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // "total" is the walk in progress; the saved total grows only when a walk stops.
        final int savedTotal = this.activity.getSharedPreferences("cans", Context.MODE_PRIVATE).getInt("total", 0);
        this.activity.stepsLabel.setText("Your current total number of steps : " + (savedTotal + intent.getIntExtra("total", 0)));
    }
}
