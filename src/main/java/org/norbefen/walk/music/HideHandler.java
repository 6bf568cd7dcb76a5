package org.norbefen.walk.music;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 hides the controls. Every message is also passed to the base Handler.
 */
final class HideHandler extends Handler {
	private final PlayActi activity;

	HideHandler(final PlayActi act) {
		activity = act;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			activity.hideControls();
			break;
		}
		super.handleMessage(msg);
	}
}
