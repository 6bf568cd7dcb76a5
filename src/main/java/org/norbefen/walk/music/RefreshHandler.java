package org.norbefen.walk.music;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 hides the controls. Every message is also passed to the base Handler.
 */
final class RefreshHandler extends Handler {
	private final PlayActi activity;

	RefreshHandler(final PlayActi act) {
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
