/*
 * Delete button of the preset edit dialog. It removes the long-pressed preset from the store,
 * resets the shown name to the user label when that preset was the one shown, then hides the
 * keyboard and dismisses the dialog.
 */
package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.norbefen.walk.music.R;

class DeleteItemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText input;
    final int position;
    final EditItemLongClickListener parent;

    DeleteItemClickListener(EditItemLongClickListener parent, int position, EditText input, Dialog dialog) {
        this.parent = parent;
        this.position = position;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.presetStore.delete(this.parent.activity.presets.get(this.position));
        // The label falls back to the user string only when it shows the deleted preset's name.
        // currentEntryName and showPopupIcon then get the same values HomeTabServiceConnection
        // sets when no stored entry matches.
        if (this.parent.activity.equalizerLabel.getText().equals(this.parent.activity.presets.get(this.position).getName())) {
            this.parent.activity.equalizerLabel.setText(R.string.user);
            HomeTabActivity.currentEntryName = this.parent.activity.getResources().getString(R.string.user);
            this.parent.activity.showPopupIcon = true;
        }
        InputMethodManager inputManager = (InputMethodManager) this.parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive())
            inputManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        this.dialog.dismiss();
    }
}
