/*
 * Opens the details of history slot 1 when its view is tapped.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HistoryOneClick implements View.OnClickListener {
	final HistoryActi activity;

	HistoryOneClick(HistoryActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.openDetails(1);
	}
}
