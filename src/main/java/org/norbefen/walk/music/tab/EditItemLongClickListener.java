/*
 * Long-pressing a preset row opens a dialog to rename or delete that preset. The row position goes
 * to the delete and rename listeners, which use it to index the activity's presets list. The
 * cancel listener only closes the dialog. All three share the same dialog and name field, which
 * they use to hide the keyboard and dismiss the dialog.
 */
package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import org.norbefen.walk.music.R;

/**
 * Shows the rename and delete dialog for a long-pressed preset.
 */
class EditItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HomeTabActivity activity;

    EditItemLongClickListener(HomeTabActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        if (activity.vibrationEnabled) {
            // The pattern waits 0 ms, then vibrates for 30 ms, and repeat index -1 plays it once.
            activity.vibrator.vibrate(new long[] { 0, 30L }, -1);
        }

        if (activity.presetPopup.isShowing())
            activity.presetPopup.dismiss();

        final Dialog dialog = new Dialog(activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        // ColorDrawable(0) is fully transparent, so only the inflated layout shows. The content is
        // set on the window after show().
        window.setBackgroundDrawable(new ColorDrawable(0));

        View contentView = LayoutInflater.from(activity).inflate(R.layout.tab_preset_edit, null);
        window.setContentView(contentView);

        // Bring up the keyboard for the edit text field
        final EditText inputLabel = (EditText) contentView.findViewById(R.id.listLabel);
        // position indexes presets, so that list must follow the adapter's order.
        inputLabel.setText(this.activity.presets.get(position).getName());
        inputLabel.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputLabel, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Set delete button action
        contentView.findViewById(R.id.btn_delete).setOnClickListener(
                new DeleteItemClickListener(this, position, inputLabel,
                        dialog));

        // Set rename button action
        contentView.findViewById(R.id.btn_add).setOnClickListener(
                new RenameItemClickListener(this, inputLabel, position, dialog));

        // Set cancel button action
        contentView.findViewById(R.id.btn_remove).setOnClickListener(new CancelEditClickListener(this, inputLabel, dialog));

        // Returning false reports the long click to the AdapterView as not consumed.
        return false;
    }
}
