package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.view.View;

class CancelSaveClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SaveItemClickListener parent;

    CancelSaveClickListener(SaveItemClickListener paramSaveItemClickListener, Dialog paramDialog) {
        this.parent = paramSaveItemClickListener;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        // Closes only the overwrite prompt, so the name dialog stays open for another name.
        this.dialog.cancel();
    }
}
