/*
 * Confirm handler of the sleep-timer dialog. It turns the typed minutes into a wake-up alarm that
 * sends the exit command to PlaybackService, marks the timer active, and closes the dialog in
 * every case.
 */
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

class SleepTimerConfirmListener implements View.OnClickListener {
	
	final HomeTabReceiver homeTabReceiver;
	final EditText input;
	final AlarmManager alarmMgr;
	final Dialog d;

	SleepTimerConfirmListener(HomeTabReceiver receiver, EditText input, AlarmManager alarmMgr, Dialog d) {
		this.homeTabReceiver = receiver;
		this.input = input;
		this.alarmMgr = alarmMgr;
		this.d = d;
	}

	public void onClick(View view) {
		// Empty input skips scheduling, and the dialog is only closed.
		if (!input.getText().toString().equals("")) {
			// Minutes become seconds, so 15 typed gives 900, added to the current wall-clock time.
			int seconds = (Integer.parseInt(input.getText().toString())) * 60;
			
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.SECOND, seconds);
			
			Intent intent = new Intent(homeTabReceiver.activity, PlaybackService.class);
			intent.setAction("org.norbefen.walk.music.musicservicecommand.sleeptimer_exit");
			// This action and request code 0 match the PendingIntent that HomeTabReceiver rebuilds
			// to cancel the timer.
			PendingIntent operation = PendingIntent.getService(homeTabReceiver.activity, 0, intent, 0);
			alarmMgr.set(AlarmManager.RTC_WAKEUP, cal
					.getTimeInMillis(), operation);
			PlaybackService.sleepTimerActive = true;
			Toast.makeText(homeTabReceiver.activity, homeTabReceiver.activity.getResources().getString(R.string.sleeptimer_start), Toast.LENGTH_SHORT)
					.show();
		}
		d.cancel();
	}

}
