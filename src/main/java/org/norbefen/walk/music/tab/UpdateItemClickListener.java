package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.norbefen.walk.music.PlaylistEntry;

class UpdateItemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SaveItemClickListener parent;
    final View view;

    UpdateItemClickListener(SaveItemClickListener paramSaveItemClickListener, View paramView, Dialog paramDialog) {
        this.parent = paramSaveItemClickListener;
        this.view = paramView;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        // Overwrites the stored entry that has this name. Each band is parsed from an info label,
        // so a label without integer text throws NumberFormatException.
        PlaylistEntry localPlx = new PlaylistEntry();
        localPlx.setName(parent.input.getText().toString());
        localPlx.setBand1(Integer.parseInt(parent.parent.activity.infoLabel1.getText().toString()));
        localPlx.setBand2(Integer.parseInt(parent.parent.activity.infoLabel2.getText().toString()));
        localPlx.setBand3(Integer.parseInt(parent.parent.activity.infoLabel3.getText().toString()));
        localPlx.setBand4(Integer.parseInt(parent.parent.activity.infoLabel4.getText().toString()));
        localPlx.setBand5(Integer.parseInt(parent.parent.activity.infoLabel5.getText().toString()));
        parent.parent.activity.trackLibrary.update(localPlx, parent.input.getText().toString());
        parent.parent.activity.equalizerLabel.setText(parent.input.getText().toString());
        HomeTabActivity.currentEntryName = parent.input.getText().toString();
        parent.parent.activity.showPopupIcon = false;
        InputMethodManager localInputMethodManager = (InputMethodManager) parent.parent.activity.getSystemService("input_method");
        if (localInputMethodManager.isActive())
            localInputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        // Closes both the overwrite prompt and the name dialog beneath it.
        this.dialog.dismiss();
        parent.dialog.dismiss();
    }
}
