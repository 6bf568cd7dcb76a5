/*
 * Closes the preferences screen when its close view is clicked, by finishing the activity.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class PreferencesCloseClick implements View.OnClickListener {
	final PreferencesActi activity;

	PreferencesCloseClick(PreferencesActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
