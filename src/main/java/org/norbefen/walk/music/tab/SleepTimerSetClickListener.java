package org.norbefen.walk.music.tab;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Calendar;

import org.norbefen.walk.music.PlaybackService;
import org.norbefen.walk.music.R;

class SleepTimerSetClickListener implements View.OnClickListener {
	final SleepTimerClickListener parent;
	final EditText input;
	final AlarmManager alarmMgr;
	final Dialog d;

	SleepTimerSetClickListener(SleepTimerClickListener parent, EditText input, AlarmManager alarmMgr, Dialog d) {
		this.parent = parent;
		this.input = input;
		this.alarmMgr = alarmMgr;
		this.d = d;
	}

	/**
	 * The text is in minutes. The alarm has the action and request code 0 that
	 * SleepTimerClickListener cancels; the options button shows the timer is on.
	 */
	public void onClick(View view) {
		if (!input.getText().toString().equals("")) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.SECOND, Integer.parseInt(input.getText().toString()) * 60);
			Intent intent = new Intent(parent.activity, PlaybackService.class);
			intent.setAction(PlaybackService.SLEEP_TIMER_EXIT);
			alarmMgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
					PendingIntent.getService(parent.activity, 0, intent, 0));
			PlaybackService.sleepTimerActive = true;
			Toast.makeText(parent.activity, parent.activity.getString(2131100045), Toast.LENGTH_SHORT).show();
			parent.activity.optionsButton.setImageResource(R.drawable.sleep_timer_active);
		}
		d.cancel();
	}
}
