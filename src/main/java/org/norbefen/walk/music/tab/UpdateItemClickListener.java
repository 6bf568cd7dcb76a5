package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.norbefen.walk.music.PlaylistEntry;
import org.norbefen.walk.music.R;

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
        // Overwrites the stored entry that has this name with the sliders' bands, stored as
        // SaveItemClickListener stores them.
        PlaylistEntry localPlx = new PlaylistEntry();
        localPlx.setName(parent.input.getText().toString());
        try {
            int min = parent.parent.activity.playbackService.getFlags();
            localPlx.setBand1(parent.parent.activity.band2Slider.getProgress() + min);
            localPlx.setBand2(parent.parent.activity.band3Slider.getProgress() + min);
            localPlx.setBand3(parent.parent.activity.band4Slider.getProgress() + min);
            localPlx.setBand4(parent.parent.activity.band5Slider.getProgress() + min);
            localPlx.setBand5(parent.parent.activity.band6Slider.getProgress() + min);
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(parent.parent.activity, R.string.preset_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        parent.parent.activity.trackLibrary.update(localPlx, parent.input.getText().toString());
        parent.parent.activity.equalizerLabel.setText(parent.input.getText().toString());
        HomeTabActivity.currentEntryName = parent.input.getText().toString();
        parent.parent.activity.showPopupIcon = false;
        InputMethodManager localInputMethodManager = (InputMethodManager) parent.parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (localInputMethodManager.isActive())
            localInputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        // Closes both the overwrite prompt and the name dialog beneath it.
        this.dialog.dismiss();
        parent.dialog.dismiss();
    }
}
