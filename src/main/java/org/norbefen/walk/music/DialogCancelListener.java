/*
 * Cancel handler of the activity's track confirmation dialog; it only dismisses the dialog, and
 * the held activity is not used.
 */
package org.norbefen.walk.music;

import android.content.DialogInterface;

/**
 * Cancel button of the track confirmation dialog.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final PlayActi activity;

    DialogCancelListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
