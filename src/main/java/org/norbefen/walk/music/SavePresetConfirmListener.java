/*
 * Handles the buttons of the dialog that saves a new custom preset. Saving with a name builds a
 * Preset from the five band bars, adds it to PresetStore, and makes it the current preset. A taken
 * name opens a replace dialog handled by EqualizerClickListener instead. Every path leaves the
 * switch with a break rather than a return, so the keyboard is always hidden at the end. The
 * activity is reached through the SavePresetClickListener that created this listener.
 */
package org.norbefen.walk.music;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Saves the five band bars under the typed name as a custom preset.
 */
class SavePresetConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The creating listener, whose activity holds the bars, the service, the store and the preset
     * button.
     */
    final SavePresetClickListener parent;
    /**
     * The dialog's name field. Its window token is also used to hide the keyboard.
     */
    final EditText input;

    SavePresetConfirmListener(final SavePresetClickListener parent, final EditText input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only the two buttons are handled. Any other value goes straight to hiding the keyboard.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: // OK
                // An empty name skips saving and reaches the hint toast below.
                if (!input.getText().toString().equals("")) {
                    // Built new on each save press, so a failed try leaves no partly filled preset
                    // behind.
                    final Preset entry = new Preset();

                    entry.setName(input.getText().toString());
                    try {
                        // Bars hold offsets from min, so min is added back. With min -1500, a
                        // progress of 1800 stores 300. After a RemoteException nothing is saved.
                        entry.setBand1(parent.activity.band1SeekBar.getProgress()
                                + parent.activity.playbackService.getMinBandLevel());
                        entry.setBand2(parent.activity.band2SeekBar.getProgress()
                                + parent.activity.playbackService.getMinBandLevel());
                        entry.setBand3(parent.activity.band3SeekBar.getProgress()
                                + parent.activity.playbackService.getMinBandLevel());
                        entry.setBand4(parent.activity.band4SeekBar.getProgress()
                                + parent.activity.playbackService.getMinBandLevel());
                        entry.setBand5(parent.activity.band5SeekBar.getProgress()
                                + parent.activity.playbackService.getMinBandLevel());
                    } catch (final RemoteException e1) {
                        // This break leaves the switch, so the empty-name toast below is skipped.
                        e1.printStackTrace();
                        Toast.makeText(parent.activity, R.string.preset_not_saved, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    try {
                        // On success the typed name becomes the current preset and isCustomPreset
                        // is cleared.
                        parent.activity.presetStore.add(entry);
                        // The button shows the new name only once the row is stored.
                        parent.activity.presetButton.setText(input.getText().toString());
                        PlayActi.currentPresetName = input.getText().toString();
                        parent.activity.isCustomPreset = false;
                        // The keyboard is hidden here and then once more after the switch.
                        final InputMethodManager imm = (InputMethodManager) parent.activity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                        }
                        // Skips the empty-name toast below.
                        break;
                    } catch (final Exception e) {
                        // A message starting with UNIQUE offers an overwrite through
                        // EqualizerClickListener. Any other failure says the preset was not saved.
                        if (e.getMessage().startsWith("UNIQUE")) {
                            // The replace dialog's two buttons share one EqualizerClickListener
                            // built on this listener.
                            final EqualizerClickListener co = new EqualizerClickListener(this);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(
                                    parent.activity);
                            builder.setTitle(parent.activity
                                    .getString(R.string.replace));
                            builder.setPositiveButton(R.string.replace, co);
                            builder.setNegativeButton(R.string.cancel, co);
                            builder.setMessage(R.string.isHavePreset);
                            final AlertDialog dialog2 = builder.create();
                            dialog2.show();
                            // Leaves the switch without showing the not-saved toast or the
                            // empty-name toast.
                            break;
                        }
                        // Any other failure, such as a store error, only shows a toast. Nothing is
                        // stored and the current preset stays as it was.
                        Toast.makeText(parent.activity, R.string.preset_not_saved, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                // Reached for an empty name.
                Toast.makeText(parent.activity,
                        parent.activity.getString(R.string.enter_preset_name_hint),
                        Toast.LENGTH_SHORT).show();
                // Ends the save case. The empty-name toast is the only path that reaches this
                // line.
                break;
            // Cancel saves nothing and goes on to hide the keyboard.
            case DialogInterface.BUTTON_NEGATIVE: // Cancel
                break;
        }
        // The keyboard is hidden for every button.
        final InputMethodManager imm = (InputMethodManager) parent.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs for save, cancel and every failure path, because each case ends with a break.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
