/*
 * Add button of the new-preset dialog. A non-empty name becomes a Preset whose five bands come
 * from the equalizer sliders, and the Preset is added to the store. On success the label shows the
 * new name and the keyboard and dialog close. A name clash opens an overwrite dialog whose buttons
 * go to UpdateItemClickListener, which rereads the sliders and the input through this listener,
 * and to CancelSaveClickListener.
 */
package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import org.norbefen.walk.music.Preset;
import org.norbefen.walk.music.R;

/**
 * Saves the sliders' bands as a preset under the typed name.
 */
class SaveItemClickListener implements View.OnClickListener {
    final SavePresetClickListener parent;
    final EditText input;
    final Dialog dialog;

    SaveItemClickListener(SavePresetClickListener parent, EditText input, Dialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty name shows a hint and keeps the dialog open. A name made only of spaces is not
        // empty and goes on to be saved.
        if (this.input.getText().toString().equals(""))
            Toast.makeText(this.parent.activity,
                    this.parent.activity.getString(R.string.enter_preset_name_hint), Toast.LENGTH_SHORT).show();
        else {
            Preset entry = new Preset();
            entry.setName(this.input.getText().toString());

            try {
                // Adds getMinBandLevel() back to undo the shift made when the sliders were loaded.
                // For example, progress 1500 with getMinBandLevel() -1500 stores 0. Sliders band1
                // to band5 map to entry bands 1 to 5.
                entry.setBand1(this.parent.activity.band1Slider.getProgress()
                        + this.parent.activity.playbackService.getMinBandLevel());
                entry.setBand2(this.parent.activity.band2Slider.getProgress() + this.parent.activity.playbackService.getMinBandLevel());
                entry.setBand3(this.parent.activity.band3Slider.getProgress() + this.parent.activity.playbackService.getMinBandLevel());
                entry.setBand4(this.parent.activity.band4Slider.getProgress() + this.parent.activity.playbackService.getMinBandLevel());
                entry.setBand5(this.parent.activity.band5Slider.getProgress() + this.parent.activity.playbackService.getMinBandLevel());
            } catch (RemoteException e) {
                // If a remote call fails, nothing is saved.
                e.printStackTrace();
                Toast.makeText(this.parent.activity, R.string.preset_not_saved, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                this.parent.activity.presetStore.add(entry);
                // The label, currentEntryName and showPopupIcon change only after add returns, so
                // a failed add leaves them as they were.
                this.parent.activity.equalizerLabel.setText(this.input.getText().toString());
                HomeTabActivity.currentEntryName = this.input.getText().toString();
                this.parent.activity.showPopupIcon = false;
                InputMethodManager inputManager = (InputMethodManager) this.parent.activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive())
                    inputManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
                // Only a successful add dismisses this dialog. After a failure it stays open,
                // beneath any overwrite dialog.
                this.dialog.dismiss();
            } catch (Exception e) {
                // A message starting with UNIQUE means the name already exists, and the user is
                // asked to overwrite or cancel. Other failures say the entry was not saved.
                // getMessage() must not be null here.
                if (e.getMessage().startsWith("UNIQUE")) {
                    // The overwrite dialog is built like the name dialog: it is shown, is not
                    // closed by outside touches, gets a transparent background and then the
                    // tab_preset_overwrite layout.
                    Dialog overwriteDialog = new Dialog(this.parent.activity);
                    overwriteDialog.show();
                    overwriteDialog.setCanceledOnTouchOutside(false);
                    Window window = overwriteDialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    View content = LayoutInflater.from(this.parent.activity).inflate(R.layout.tab_preset_overwrite, null);
                    window.setContentView(content);
                    View updateButton = content.findViewById(R.id.btn_update);
                    // The update button itself is passed so UpdateItemClickListener can hide the
                    // keyboard with its window token; that listener then closes both dialogs.
                    updateButton.setOnClickListener(new UpdateItemClickListener(this, updateButton, overwriteDialog));
                    content.findViewById(R.id.btn_remove).setOnClickListener(new CancelSaveClickListener(this, overwriteDialog));
                } else {
                    // The dialog stays open with the name kept, so the user can try again.
                    Toast.makeText(this.parent.activity, R.string.preset_not_saved, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
