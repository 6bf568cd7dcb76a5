package org.norbefen.walk.music.tab;

import android.app.AlarmManager;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.norbefen.walk.music.PlaybackService;
import org.norbefen.walk.music.R;

/**
 * Sets the timer as the sleeptimer broadcast's dialog does; the options button then shows that
 * it is on.
 */
class SleepTimerSetClickListener extends SleepTimerConfirmListener {
	final SleepTimerClickListener parent;

	SleepTimerSetClickListener(SleepTimerClickListener parent, EditText input, AlarmManager alarmMgr, Dialog d) {
		super((HomeTabReceiver) parent.activity.actionReceiver, input, alarmMgr, d);
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (PlaybackService.sleepTimerActive) {
			parent.activity.optionsButton.setImageResource(R.drawable.sleep_timer_active);
		}
	}
}
