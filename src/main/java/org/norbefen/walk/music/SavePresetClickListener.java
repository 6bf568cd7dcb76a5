/*
 * Asks for a name for a new preset. The preset popup is closed first if showing, then an
 * AlertDialog is built around a fresh EditText held by SavePresetConfirmListener, which handles
 * both Save and Cancel.
 */
package org.norbefen.walk.music;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SavePresetClickListener implements View.OnClickListener {
    final PlayActi activity;

    SavePresetClickListener(final PlayActi act) {
        activity = act;
    }

    @Override
    public void onClick(final View c) {
		if (activity.presetPopup.isShowing()) {
			activity.presetPopup.dismiss();
		}
		// The EditText is passed in and reached back through onSave.input, so the dialog view and
		// the listener share one field.
		final SavePresetConfirmListener onSave = new SavePresetConfirmListener(this,
				new EditText(activity));
		onSave.input.setHint(R.string.enter_preset_name_hint);
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setTitle(activity.getString(R.string.equalizer_custom_title));
        builder.setPositiveButton(R.string.save, onSave);
        // Both buttons use one listener, which tells them apart by the which code.
        builder.setNegativeButton(R.string.cancel, onSave);
        builder.setView(onSave.input);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Focus and the forced keyboard are requested after show(), once the input sits inside the
        // dialog's window.
        onSave.input.requestFocus();
        final InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(onSave.input, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
