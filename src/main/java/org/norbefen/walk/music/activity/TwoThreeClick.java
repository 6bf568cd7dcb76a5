/*
 * Moves from the second intro screen to the third by starting ThreeActi and finishing TwoActi, so
 * Back skips it.
 */
package org.norbefen.walk.music.activity;

import android.content.Intent;
import android.view.View;

class TwoThreeClick implements View.OnClickListener {
	final TwoActi activity;

	TwoThreeClick(TwoActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ThreeActi.class));
		activity.finish();
	}
}
