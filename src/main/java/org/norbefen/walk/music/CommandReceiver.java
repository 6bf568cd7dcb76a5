/*
 * Maps each broadcast action to a change in PlayActi: it opens browser screens inside
 * contentLayout, returns from them, swaps the tab strip for the hint title, expands the playback
 * panel, toggles party shuffle, or starts or cancels the sleep timer. MusicUtils.viewState is
 * shared state: it is set to -1 when a browser is stacked and reset to 0 when gotoback removes it,
 * and updatehometile acts only when it is not 0. Sleep timer state lives in the static
 * PlaybackService.sleepTimerActive. This class cancels the timer, and SleepTimerClickListener sets
 * it.
 */
package org.norbefen.walk.music;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.InputType;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Toast;

final class CommandReceiver extends BroadcastReceiver {
	/**
	 * Package-visible so SleepTimerClickListener can reach the activity through receiver.activity.
	 */
	final PlayActi activity;

	CommandReceiver(final PlayActi act) {
		activity = act;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		final String action = intent.getAction();
		if (action.equals("org.norbefen.walk.music.GotoFolderTrack")) {
			// The incoming intent itself is reused, with its action and type rewritten, so any
			// extras it carried reach the browser activity.
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.EMPTY,
					"org.norbefen.walk.music.cursor.dir/foldertrack");
			// The browser's decor view is stacked on contentLayout. Level -1 marks it as shown so
			// the gotoback branch can remove it. A browser already shown is taken off first.
			activity.contentLayout.removeView(activity.browserView);
			activity.browserView = activity.getBrowserManager()
					.startActivity("FolderTrackBrowserActivity",
							intent.addFlags(
									Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			// The fade-in is attached before the view is added to contentLayout.
			activity.browserView.setAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.fadein));
			activity.contentLayout.addView(activity.browserView);
			// -1 is the only state gotoback undoes; it removes browserView and resets the state to
			// 0.
			MusicUtils.viewState = -1;
		} else if (action.equals("org.norbefen.walk.music.GotoTrack")) {
			// Same sequence as the folder branch, but for TrackBrowserActivity with the track
			// type.
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.EMPTY,
					"org.norbefen.walk.music.cursor.dir/track");
			activity.contentLayout.removeView(activity.browserView);
			activity.browserView = activity
					.getBrowserManager()
					.startActivity("TrackBrowserActivity",
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();
			activity.browserView.setAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.fadein));
			activity.contentLayout.addView(activity.browserView);
			MusicUtils.viewState = -1;
		} else if (action.equals("org.norbefen.walk.music.GotoTrackEdit")) {
			// Identical to GotoTrack except that the action is ACTION_EDIT, so
			// TrackBrowserActivity receives an edit intent for the same type.
			intent.setAction(Intent.ACTION_EDIT);
			intent.setDataAndType(Uri.EMPTY,
					"org.norbefen.walk.music.cursor.dir/track");
			activity.contentLayout.removeView(activity.browserView);
			activity.browserView = activity
					.getBrowserManager()
					.startActivity("TrackBrowserActivity",
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();
			activity.browserView.setAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.fadein));
			activity.contentLayout.addView(activity.browserView);
			MusicUtils.viewState = -1;
		} else if ("org.norbefen.walk.music.stop".equals(action)) {

		} else if (action.equals("org.norbefen.walk.music.updatehometile")) {
			// In any state other than 0, the tab strip fades out and the hint text fades in with
			// the static browserTitle.
			if (MusicUtils.viewState != 0) {
				activity.tabLayout
						.startAnimation(AnimationUtils.loadAnimation(activity,
								R.anim.fadeout));
				activity.tabLayout.setVisibility(View.GONE);
				activity.hintText.setVisibility(View.VISIBLE);
				activity.hintText.startAnimation(AnimationUtils.loadAnimation(activity,
						R.anim.fadein));
				activity.hintText.setText(PlayActi.browserTitle);
			}
		} else if (action.equals("org.norbefen.walk.music.gotoback")) {
			// Back is ignored while the activity is not in the foreground or the playback panel is
			// expanded; only state -1 is undone, and every other state falls to default and does
			// nothing.
			if (activity.isForeground && !activity.slidingPanel.isPanelExpanded()) {
				switch (MusicUtils.viewState) {
				case -1:
					// Reverses the open sequence: the browser view animates out and is removed,
					// the hint hides, and the tabs come back.
					activity.browserView.setAnimation(AnimationUtils.loadAnimation(
							activity, R.anim.tab_overlay_out));
					activity.contentLayout.removeView(activity.browserView);
					MusicUtils.viewState = 0;
					activity.hintText.startAnimation(AnimationUtils.loadAnimation(
							activity, R.anim.player_title_out));
					activity.hintText.setVisibility(View.GONE);
					activity.tabLayout.setVisibility(View.VISIBLE);
					activity.tabLayout.startAnimation(AnimationUtils.loadAnimation(
							activity, R.anim.player_title_in));
					break;
				default:
					break;
				}
			}
		} else if (action.equals("org.norbefen.walk.music.OPEN_PLAYBACK_VIEWER")) {
			activity.slidingPanel.expandPanel();
		} else if (action.equals("org.norbefen.walk.music.partyshuffle")) {
			// The toggle runs first, so updateShuffleView draws the new mode.
			MusicUtils.togglePartyShuffle();
			activity.updateShuffleView();
		} else if (action.equals("org.norbefen.walk.music.sleeptimer")) {
			final AlarmManager alarm = (AlarmManager) activity
					.getSystemService(Context.ALARM_SERVICE);
			// The static flag decides whether this broadcast cancels a running timer or opens the
			// dialog to start one.
			if (PlaybackService.sleepTimerActive) {
				// alarm.cancel finds the alarm only if this PendingIntent matches the one
				// SleepTimerClickListener registered: same service class, same action and request
				// code 0.
				intent = new Intent(activity,
						PlaybackService.class);
				intent.setAction("org.norbefen.walk.music.musicservicecommand.sleeptimer_exit");
				final PendingIntent pintent = PendingIntent.getService(activity,
						0, intent, 0);
				alarm.cancel(pintent);
				PlaybackService.sleepTimerActive = false;
				// The drawer adapter is rebuilt after the flag is cleared, mirroring the set path
				// in SleepTimerClickListener.
				final String[] from = new String[]{"title", "img"};
				final int[] to = new int[]{R.id.cur_song_text,
						R.id.cur_song_albumIV};
				final SimpleAdapter adapter = new SimpleAdapter(activity,
						activity.buildMenuItems(),
						R.layout.current_song_element_list_landscape_layout,
						from, to);
				activity.drawerList.setAdapter(adapter);
				activity.drawerList.invalidate();
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.cancelsleeptime),
						Toast.LENGTH_SHORT).show();
				// The service's own timer is cancelled as well; with no bound service the remote
				// call is skipped, but the alarm is already cancelled.
				PlaybackService.sleepTimerEnd = 0;
				try {
					if (activity.playbackService != null) {
						activity.playbackService.cancelSleepTimer();
					}
				} catch (final RemoteException e1) {
					e1.printStackTrace();
				}
				activity.refreshDrawerMenu();
			} else {
				// A fresh EditText is shared with the listener, which reads the typed minutes from
				// it when a button is pressed.
				final SleepTimerClickListener onSleepTimer = new SleepTimerClickListener(this,
						new EditText(activity), alarm);
				onSleepTimer.input.setInputType(InputType.TYPE_CLASS_NUMBER);
				onSleepTimer.input.setHint(R.string.please_enter_sleep_time_hint);
				onSleepTimer.input.requestFocus();
				final InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Focus and the forced keyboard are requested again after dialog.show(), once the
				// input sits inside the dialog's window.
				imm.showSoftInput(onSleepTimer.input, InputMethodManager.SHOW_FORCED);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle(activity.getString(R.string.sleeptime_title));
				builder.setPositiveButton(R.string.sleeptimer_confirm_text,
						onSleepTimer);
				// Both buttons use one listener, which tells them apart by the which code.
				builder.setNegativeButton(R.string.cancel, onSleepTimer);
				builder.setView(onSleepTimer.input);
				final AlertDialog dialog = builder.create();
				dialog.show();
				onSleepTimer.input.requestFocus();
				imm.showSoftInput(onSleepTimer.input, InputMethodManager.SHOW_FORCED);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}
	}
}
