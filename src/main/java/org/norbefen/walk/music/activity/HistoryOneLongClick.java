/*
 * A long press on history slot 1 asks to confirm deleting it, and returning true consumes the
 * press.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryOneLongClick implements View.OnLongClickListener {
	final HistoryActi activity;

	HistoryOneLongClick(HistoryActi activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		activity.confirmDelete(1);
		return true;
	}
}
