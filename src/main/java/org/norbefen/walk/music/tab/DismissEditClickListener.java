package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class DismissEditClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText input;
    final AddPlaylistClickListener parent;

    DismissEditClickListener(AddPlaylistClickListener paramAddPlaylistClickListener, EditText paramEditText, Dialog paramDialog) {
        this.parent = paramAddPlaylistClickListener;
        this.input = paramEditText;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        InputMethodManager localInputMethodManager = (InputMethodManager) this.parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard that was forced open with the dialog, then closes the dialog without
        // saving.
        if (localInputMethodManager.isActive())
            localInputMethodManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        this.dialog.dismiss();
    }
}
