/*
 * Leaves the third intro screen for home by starting HomeActi and then finishing ThreeActi, so
 * Back does not return to it.
 */
package org.norbefen.walk.music.activity;

import android.content.Intent;
import android.view.View;

class ThreeHomeClick implements View.OnClickListener {
	final ThreeActi activity;

	ThreeHomeClick(ThreeActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, HomeActi.class));
		activity.finish();
	}
}
