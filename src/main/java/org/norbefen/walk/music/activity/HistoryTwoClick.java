/*
 * Opens the details of history slot 2 when its view is tapped.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryTwoClick implements View.OnClickListener {
	final HistoryActi activity;

	HistoryTwoClick(HistoryActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.openDetails(2);
	}
}
