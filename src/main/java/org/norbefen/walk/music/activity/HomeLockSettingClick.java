/*
 * Opens the lock settings screen from home. Home is not finished, so it stays underneath.
 */
package org.norbefen.walk.music.activity;

import android.content.Intent;
import android.view.View;

class HomeLockSettingClick implements View.OnClickListener {
	final HomeActi activity;

	HomeLockSettingClick(HomeActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, LockSettingActi.class));
	}
}
