package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.view.View;

class SleepTimerDismissListener implements View.OnClickListener {
	final HomeTabReceiver homeTabReceiver;
	final Dialog d;

	SleepTimerDismissListener(HomeTabReceiver receiver, Dialog d) {
		this.homeTabReceiver = receiver;
		this.d = d;
	}

	/**
	 * Closes the dialog with no timer set.
	 */
	public void onClick(View view) {
		d.cancel();
	}
}
