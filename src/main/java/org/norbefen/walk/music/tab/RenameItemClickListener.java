package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import org.norbefen.walk.music.R;

class RenameItemClickListener implements View.OnClickListener {
	final Dialog dialog;
	final EditText input;
	final int position;
	final EditItemLongClickListener parent;

	RenameItemClickListener(EditItemLongClickListener paramEditItemLongClickListener, EditText paramEditText,
			int paramInt, Dialog paramDialog) {
		this.parent = paramEditItemLongClickListener;
		this.input = paramEditText;
		this.position = paramInt;
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View paramView) {
		// An empty name only shows a toast, and the dialog stays open.
		if (this.input.getText().toString().equals(""))
			Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.enter_preset_name_hint),
					Toast.LENGTH_SHORT).show();
		else
			try {
				this.parent.activity.trackLibrary.update(this.parent.activity.playlistItems.get(this.position),
						this.input.getText().toString());
				// The label follows the rename only when it currently shows the entry being
				// renamed.
				if (this.parent.activity.equalizerLabel.getText()
						.equals(this.parent.activity.playlistItems.get(this.position).getName())) {
					this.parent.activity.equalizerLabel.setText(this.input.getText().toString());
					HomeTabActivity.currentEntryName = this.input.getText().toString();
					this.parent.activity.showPopupIcon = false;
				}
				InputMethodManager localInputMethodManager = (InputMethodManager) this.parent.activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (localInputMethodManager.isActive())
					localInputMethodManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
				this.dialog.dismiss();
			} catch (Exception localException) {
				// A message starting with UNIQUE means the name is taken, so a toast is shown and
				// the dialog stays open. Other failures are ignored.
				if (localException.getMessage().startsWith("UNIQUE"))
					Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.isHavePreset),
							Toast.LENGTH_SHORT).show();
			}
	}
}
