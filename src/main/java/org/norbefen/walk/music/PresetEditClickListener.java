/*
 * Acts on the rename/delete dialog for one stored preset, reading the name from the EditText the
 * dialog shows. Save and delete reload the activity's preset list and close the popup. Cancel
 * leaves both as they are.
 */
package org.norbefen.walk.music;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Buttons of the preset edit dialog: rename (an empty or taken name is refused), delete, cancel.
 * The preset list closes after a change.
 */
class PresetEditClickListener implements DialogInterface.OnClickListener {
    final PlayActi activity;
    private final Preset entry;
    private final EditText input;

    PresetEditClickListener(PlayActi activity, Preset entry, EditText input) {
        this.activity = activity;
        this.entry = entry;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read for every button, though only save uses it.
        String name = input.getText().toString();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (name.equals("")) {
                Toast.makeText(activity, R.string.enter_preset_name_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            // The store finds the row by the old name. Taking another preset's name throws, which
            // shows the toast and returns, so the popup stays open.
            try {
                activity.presetStore.update(entry, name);
            } catch (RuntimeException e) {
                Toast.makeText(activity, R.string.isHavePreset, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            activity.presetStore.delete(entry);
        } else {
            // Cancel, or any other button, returns before the list is reloaded.
            return;
        }
        // Reloads from the store so the activity's list matches the rename or delete.
        activity.presets = activity.presetStore.getPresets();
        activity.presetPopup.dismiss();
    }
}
