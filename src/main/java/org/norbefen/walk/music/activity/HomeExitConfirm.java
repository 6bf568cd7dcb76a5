/*
 * Dialog button handler that finishes the home activity once the user confirms the exit prompt.
 */
package org.norbefen.walk.music.activity;

import android.content.DialogInterface;

class HomeExitConfirm implements DialogInterface.OnClickListener {
	final HomeActi activity;

	HomeExitConfirm(HomeActi activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
