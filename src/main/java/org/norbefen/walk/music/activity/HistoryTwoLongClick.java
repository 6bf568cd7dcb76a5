/*
 * A long press on history slot 2 asks to confirm deleting it, and returning true consumes the
 * press.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryTwoLongClick implements View.OnLongClickListener {
	final HistoryActi activity;

	HistoryTwoLongClick(HistoryActi activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		activity.confirmDelete(2);
		return true;
	}
}
