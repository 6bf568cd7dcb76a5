/*
 * Sends each click to HomeActi.showAppwall and keeps nothing but the activity reference.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class HomeAppwallClick implements View.OnClickListener {
	final HomeActi activity;

	HomeAppwallClick(HomeActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Shows the appwall without leaving HomeActi.
		activity.showAppwall();
	}
}
