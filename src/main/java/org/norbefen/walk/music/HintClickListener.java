/*
 * On click, broadcasts the gotoback action; closing the page is left to whichever receiver handles
 * that broadcast.
 */
package org.norbefen.walk.music;

import android.content.Intent;
import android.view.View;

/**
 * Closes the browser page whose title this is.
 */
class HintClickListener implements View.OnClickListener {
    final PlayActi activity;

    HintClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent("org.norbefen.walk.music.gotoback"));
    }
}
