/*
 * Closes the preset rename dialog without changing anything: the cancel button hides the soft
 * keyboard opened for the name field, then dismisses the dialog.
 */
package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class CancelEditClickListener implements View.OnClickListener {
	final Dialog dialog;
	final EditText input;
	final EditItemLongClickListener parent;

	CancelEditClickListener(EditItemLongClickListener parent, EditText input,
			Dialog dialog) {
		this.parent = parent;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) this.parent.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Runs before dismiss, while the name field is still attached to the dialog and so still
		// has a window token to pass.
		if (inputManager.isActive())
			inputManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
		this.dialog.dismiss();
	}
}
