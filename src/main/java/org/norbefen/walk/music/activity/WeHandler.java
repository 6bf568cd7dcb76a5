/*
 * Handles the launch screen's navigation message. On what == 1 it opens OneActi or HomeActi,
 * depending on the "my_first_time" flag in the "cans" preferences, and finishes WeActivity. A
 * missing flag counts as a first run. Other message codes are ignored.
 */
package org.norbefen.walk.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WeHandler extends Handler {
	final WeActivity activity;

	WeHandler(WeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1: {
			// The first run asks for the profile (OneSaveClick clears "my_first_time").
			activity.startActivity(new Intent(activity, activity.getSharedPreferences("cans", Context.MODE_PRIVATE).getBoolean("my_first_time", true) ? OneActi.class : HomeActi.class));
			// Finishing keeps the launch screen out of the back stack.
			activity.finish();
			break;
		}
		}
	}
}
