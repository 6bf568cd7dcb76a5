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

	CancelEditClickListener(EditItemLongClickListener paramEditItemLongClickListener, EditText paramEditText,
			Dialog paramDialog) {
		this.parent = paramEditItemLongClickListener;
		this.input = paramEditText;
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View paramView) {
		InputMethodManager localInputMethodManager = (InputMethodManager) this.parent.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the forced keyboard, then closes the dialog without changing the entry.
		if (localInputMethodManager.isActive())
			localInputMethodManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
		this.dialog.dismiss();
	}
}
