package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.norbefen.walk.music.R;

/**
 * Shows a dialog that saves the sliders' bands as a preset under a new name.
 */
class SavePresetClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    SavePresetClickListener(HomeTabActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(final View v) {
        // The preset popup is closed first so it does not stay over the dialog.
        if (activity.presetPopup.isShowing())
            activity.presetPopup.dismiss();

        final Dialog dialog = new Dialog(activity);
        // The dialog is shown before its window is styled and filled. Color 0 is fully
        // transparent, so only the inflated layout is visible.
        dialog.show();
        // Outside touches do not close the dialog. Only the buttons set below close it.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));

        View parentView = LayoutInflater.from(activity).inflate(R.layout.tab_preset_add,
                null);
        window.setContentView(parentView);

        // Bring up the keyboard for the edit text field
        final EditText inputLabel = (EditText) parentView.findViewById(R.id.listLabel);
        inputLabel.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Both calls are used together to force the soft keyboard open for the focused field.
        keyboard.showSoftInput(inputLabel, InputMethodManager.SHOW_FORCED);
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Set add button action
        parentView.findViewById(R.id.btn_add).setOnClickListener(
                new SaveItemClickListener(this, inputLabel, dialog));

        // Set cancel button action
        parentView.findViewById(R.id.btn_remove).setOnClickListener(
                new DismissEditClickListener(this, inputLabel, dialog));
    }
}
