/*
 * Opens the details of history slot 4 when its view is tapped.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryFourClick implements View.OnClickListener {
	final HistoryActi activity;

	HistoryFourClick(HistoryActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.openDetails(4);
	}
}
