/*
 * A long press on history slot 4 asks to confirm deleting it, and returning true consumes the
 * press.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryFourLongClick implements View.OnLongClickListener {
	final HistoryActi activity;

	HistoryFourLongClick(HistoryActi activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		activity.confirmDelete(4);
		return true;
	}
}
