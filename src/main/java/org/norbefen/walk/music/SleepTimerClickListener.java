/*
 * OK parses the typed minutes and sets a wakeup alarm that sends PlaybackService the sleep-timer
 * exit action. It then marks the timer active, rebuilds the drawer menu, shows a toast and passes
 * the delay in milliseconds to the service. CommandReceiver cancels the same alarm. Each button
 * hides the soft keyboard.
 */
package org.norbefen.walk.music;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.RemoteException;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Buttons of the sleep timer dialog. The field receiver is the CommandReceiver, and
 * receiver.activity is the PlayActi.
 */
final class SleepTimerClickListener implements DialogInterface.OnClickListener {
	final CommandReceiver receiver;
	final EditText input;
	final AlarmManager alarm;

	SleepTimerClickListener(final CommandReceiver receiver, final EditText input, final AlarmManager alarm) {
		this.receiver = receiver;
		this.input = input;
		this.alarm = alarm;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE: // OK
			// An empty field skips the timer, but the keyboard is still hidden below.
			if (!input.getText().toString().equals("")) {
				try {
					final String minutes = input.getText().toString();
					// Example: input 15 gives 900 seconds, an alarm 900 s from now and
					// setSleepTimer(900000). Non-numeric text throws NumberFormatException, caught
					// below, so nothing is set.
					final int seconds = Integer.parseInt(minutes) * 60;
					final Calendar cal = Calendar.getInstance();
					cal.add(Calendar.SECOND, seconds);
					final Intent intent = new Intent(receiver.activity,
							PlaybackService.class);
					intent.setAction("org.norbefen.walk.music.musicservicecommand.sleeptimer_exit");
					// Request code 0, this service class and this action must match the intent
					// CommandReceiver builds to cancel the alarm; RTC_WAKEUP fires at that
					// wall-clock time even if the device is asleep.
					alarm.set(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(), PendingIntent.getService(
									receiver.activity, 0, intent, 0));
					// CommandReceiver reads this static flag to choose cancel over set on the next
					// sleeptimer broadcast.
					PlaybackService.sleepTimerActive = true;
					final String[] from = new String[]{"title", "img"};
					final int[] to = new int[]{R.id.cur_song_text,
							R.id.cur_song_albumIV};
					final SimpleAdapter adapter = new SimpleAdapter(
							receiver.activity, receiver.activity.buildMenuItems(),
							R.layout.current_song_element_list_landscape_layout,
							from, to);
					receiver.activity.drawerList.setAdapter(adapter);
					receiver.activity.drawerList.invalidate();
					Toast.makeText(
							receiver.activity,
							receiver.activity.getResources().getString(
									R.string.setsleeptimeok),
							Toast.LENGTH_SHORT).show();

					// A RemoteException is caught here on its own, so the alarm and flag set above
					// stay in place.
					try {
						if (receiver.activity.playbackService != null) {
							receiver.activity.playbackService
									.setSleepTimer(seconds * 1000);
						}
					} catch (final RemoteException e1) {
						e1.printStackTrace();
					}
				} catch (final Exception e) {
					// invalid input is ignored
				}
			} 
			final InputMethodManager imm = (InputMethodManager) receiver.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE: // Cancel
			final InputMethodManager cancelImm = (InputMethodManager) receiver.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (cancelImm.isActive()) {
				cancelImm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			}
			break;
		}
		final InputMethodManager imm = (InputMethodManager) receiver.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		}
	}
}
