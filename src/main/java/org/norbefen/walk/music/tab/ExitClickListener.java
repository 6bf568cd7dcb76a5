/*
 * Positive button of the dialog shown for the QUIT message. It logs a line and finishes the
 * activity that owns the handler.
 */
package org.norbefen.walk.music.tab;

import android.content.DialogInterface;
import android.util.Log;

class ExitClickListener implements DialogInterface.OnClickListener {
    final HomeTabHandler handler;

    ExitClickListener(HomeTabHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.e("hello", "hellooo2");
        this.handler.activity.finish();
    }
}
