/*
 * Update button of the overwrite dialog. It builds a Preset from the name in the save dialog's
 * field and the five slider positions, and writes it over the stored entry with that name. It then
 * shows the name on the equalizer label, hides the keyboard, and closes both the overwrite dialog
 * and the save dialog beneath it.
 */
package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.norbefen.walk.music.Preset;
import org.norbefen.walk.music.R;

class UpdateItemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SaveItemClickListener parent;
    final View view;

    UpdateItemClickListener(SaveItemClickListener parent, View view, Dialog dialog) {
        this.parent = parent;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Overwrites the stored entry that has this name with the sliders' bands, stored as
        // SaveItemClickListener stores them.
        Preset entry = new Preset();
        entry.setName(parent.input.getText().toString());
        try {
            // The minimum is fetched once and added to each band. With a minimum of -1500, slider
            // progress 1800 stores 300.
            int min = parent.parent.activity.playbackService.getMinBandLevel();
            entry.setBand1(parent.parent.activity.band1Slider.getProgress() + min);
            entry.setBand2(parent.parent.activity.band2Slider.getProgress() + min);
            entry.setBand3(parent.parent.activity.band3Slider.getProgress() + min);
            entry.setBand4(parent.parent.activity.band4Slider.getProgress() + min);
            entry.setBand5(parent.parent.activity.band5Slider.getProgress() + min);
        } catch (RemoteException e) {
            e.printStackTrace();
            Toast.makeText(parent.parent.activity, R.string.preset_not_saved, Toast.LENGTH_SHORT).show();
            // After a failed remote call, both dialogs stay open and nothing is written.
            return;
        }
        parent.parent.activity.presetStore.update(entry, parent.input.getText().toString());
        parent.parent.activity.equalizerLabel.setText(parent.input.getText().toString());
        HomeTabActivity.currentEntryName = parent.input.getText().toString();
        parent.parent.activity.showPopupIcon = false;
        InputMethodManager inputManager = (InputMethodManager) parent.parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive())
            inputManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        this.dialog.dismiss();
        // parent.dialog is the name dialog that SaveItemClickListener left open when the name
        // clashed.
        parent.dialog.dismiss();
    }
}
