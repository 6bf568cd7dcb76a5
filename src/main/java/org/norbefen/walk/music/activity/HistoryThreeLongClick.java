/*
 * A long press on history slot 3 asks to confirm deleting it, and returning true consumes the
 * press.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryThreeLongClick implements View.OnLongClickListener {
	final HistoryActi activity;

	HistoryThreeLongClick(HistoryActi activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		activity.confirmDelete(3);
		return true;
	}
}
