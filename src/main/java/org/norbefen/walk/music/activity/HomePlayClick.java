/*
 * Starts the player activity when the home play view is clicked. Home is not finished, so it stays
 * behind the player.
 */
package org.norbefen.walk.music.activity;

import android.content.Intent;
import android.view.View;

import org.norbefen.walk.music.PlayActi;

class HomePlayClick implements View.OnClickListener {
	final HomeActi activity;

	HomePlayClick(HomeActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PlayActi.class));
	}
}
