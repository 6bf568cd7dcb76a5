/*
 * A long press on history slot 5 asks to confirm deleting it, and returning true consumes the
 * press.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryFiveLongClick implements View.OnLongClickListener {
	final HistoryActi activity;

	HistoryFiveLongClick(HistoryActi activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		activity.confirmDelete(5);
		return true;
	}
}
