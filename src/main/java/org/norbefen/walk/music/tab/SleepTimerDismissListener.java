package org.norbefen.walk.music.tab;

import android.app.Dialog;

/**
 * Closes the sleep timer dialog with no timer set, as DialogCancelListener does.
 */
class SleepTimerDismissListener extends DialogCancelListener {

	SleepTimerDismissListener(HomeTabReceiver receiver, Dialog d) {
		super(null, d);
	}
}
