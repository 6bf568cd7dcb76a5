/*
 * Opens the details of history slot 5 when its view is tapped.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryFiveClick implements View.OnClickListener {
	final HistoryActi activity;

	HistoryFiveClick(HistoryActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.openDetails(5);
	}
}
