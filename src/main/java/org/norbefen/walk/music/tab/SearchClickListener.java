/*
 * Forwards every click to the activity's onSearchRequested; the clicked view is not used.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final HomeTabActivity activity;

	SearchClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.onSearchRequested();
	}

}
