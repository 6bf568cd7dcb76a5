/*
 * Closes the charts screen when its close view is clicked, by finishing the activity.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class ChartsCloseClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsCloseClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
