/*
 * Opens the details of history slot 3 when its view is tapped.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryThreeClick implements View.OnClickListener {
	final HistoryActi activity;

	HistoryThreeClick(HistoryActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.openDetails(3);
	}
}
