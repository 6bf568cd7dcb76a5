/*
 * Opens an edit dialog for the long-pressed preset. One PresetEditClickListener serves all three
 * buttons and holds the same EditText that the dialog shows.
 */
package org.norbefen.walk.music;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Long press on an equalizer preset: a dialog to rename or delete it.
 */
class PresetLongClickListener implements AdapterView.OnItemLongClickListener {
    final PlayActi activity;

    PresetLongClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.vibrationEnabled) {
            // Pattern {0, 30}: no delay, then a 30 ms buzz. The -1 plays it once without
            // repeating.
            activity.vibrator.vibrate(new long[]{0, 30L}, -1);
        }
        Preset entry = (Preset) parent.getItemAtPosition(position);
        EditText input = new EditText(activity);
        // Prefilled with the current name, so saving it unchanged rewrites the same row.
        input.setText(entry.getName());
        PresetEditClickListener listener = new PresetEditClickListener(activity, entry, input);
        new AlertDialog.Builder(activity).setTitle(R.string.equalizer_custom_title).setView(input)
                .setPositiveButton(R.string.save, listener).setNeutralButton(R.string.delete, listener)
                .setNegativeButton(R.string.cancel, listener).show();
        // Returning true consumes the press, so no item click follows it.
        return true;
    }
}
