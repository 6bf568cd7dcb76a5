/*
 * Rename button of the preset edit dialog. An empty name only shows a hint. Otherwise the preset
 * at the long-pressed position is updated in the store with the typed name, and the equalizer
 * label follows the rename when it showed that preset.
 */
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

	RenameItemClickListener(EditItemLongClickListener parent, EditText input,
			int position, Dialog dialog) {
		this.parent = parent;
		this.input = input;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (this.input.getText().toString().equals(""))
			Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.enter_preset_name_hint),
					Toast.LENGTH_SHORT).show();
		else
			try {
				this.parent.activity.presetStore.update(this.parent.activity.presets.get(this.position),
						this.input.getText().toString());
				if (this.parent.activity.equalizerLabel.getText()
						.equals(this.parent.activity.presets.get(this.position).getName())) {
					this.parent.activity.equalizerLabel.setText(this.input.getText().toString());
					HomeTabActivity.currentEntryName = this.input.getText().toString();
					// showPopupIcon false is the same state a matched stored preset gets in
					// HomeTabServiceConnection.
					this.parent.activity.showPopupIcon = false;
				}
				InputMethodManager inputManager = (InputMethodManager) this.parent.activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager.isActive())
					inputManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
				this.dialog.dismiss();
			} catch (Exception e) {
				// A failure whose message starts with UNIQUE shows the name-taken toast. Either
				// way the dialog stays open for another name.
				if (e.getMessage().startsWith("UNIQUE"))
					Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.isHavePreset),
							Toast.LENGTH_SHORT).show();
			}
	}
}
