/*
 * Cancel button of the new-preset name dialog that SavePresetClickListener opens. It hides the
 * soft keyboard that dialog forced open for the name field, then dismisses the dialog, so no
 * preset is saved.
 */
package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class DismissEditClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText input;
    final SavePresetClickListener parent;

    DismissEditClickListener(SavePresetClickListener parent, EditText input, Dialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputManager = (InputMethodManager) this.parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive())
            inputManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        this.dialog.dismiss();
    }
}
