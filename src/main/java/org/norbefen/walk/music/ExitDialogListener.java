/*
 * Button handler for AdHandler's error dialog; any button finishes the PlayActi that owns the
 * handler.
 */
package org.norbefen.walk.music;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    final AdHandler handler;

    ExitDialogListener(final AdHandler h) {
        handler = h;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        handler.activity.finish();
    }
}
