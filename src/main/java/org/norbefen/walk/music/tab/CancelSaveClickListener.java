/*
 * Cancel button of the overwrite dialog. It cancels only that dialog, so the name dialog beneath
 * it stays open with its text for another try.
 */
package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.view.View;

class CancelSaveClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SaveItemClickListener parent;

    CancelSaveClickListener(SaveItemClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }
}
