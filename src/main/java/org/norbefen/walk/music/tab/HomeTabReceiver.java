/*
 * Handles the app's broadcast actions for the home tab activity. Navigation actions load a browser
 * activity into an overlay on the content container, and the back action removes that overlay.
 * Other actions refresh the subtitle, toggle party shuffle, or start and stop a sleep timer. The
 * static MusicUtils.viewState records whether an overlay is up: the navigation branches set it to
 * -1, and the back branch acts only on -1, resetting it to 0. SleepTimerConfirmListener reaches
 * the activity through this receiver's field.
 */
package org.norbefen.walk.music.tab;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.norbefen.walk.music.MusicUtils;
import org.norbefen.walk.music.PlaybackService;
import org.norbefen.walk.music.R;

class HomeTabReceiver extends BroadcastReceiver {

	HomeTabReceiver(HomeTabActivity activity) {
		this.activity = activity;
	}

	final HomeTabActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each test calls equals on the action, so a broadcast reaching this receiver must carry
		// one.
		if (intent.getAction().equals("org.norbefen.walk.music.GotoFolderTrack")) {

			// The incoming intent is reused, so any extras from the sender travel on; only its
			// action and type are rewritten.
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.EMPTY,
					"org.norbefen.walk.music.cursor.dir/foldertrack");
			// Keyed by a fixed id, so repeat requests target the same embedded activity. CLEAR_TOP
			// has LocalActivityManager recreate it with this intent. An overlay already shown is
			// taken off first.
			activity.contentContainer.removeView(activity.overlayView);
			Window w = activity.getLocalActivityManager().startActivity(
					"FolderTrackBrowserActivity",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			// The decor view is kept as the overlay so a later navigation or back broadcast can
			// remove it.
			activity.overlayView = w.getDecorView();
			activity.overlayView.setAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.fadein));
			activity.contentContainer.addView(activity.overlayView);
			// -1 marks that an overlay is showing; the gotoback branch tests for it.
			MusicUtils.viewState = -1;
		} else if (intent.getAction().equals("org.norbefen.walk.music.GotoTrack")) {

			// Same steps as the folder-track branch, but for the track browser under its own id.
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.EMPTY,
					"org.norbefen.walk.music.cursor.dir/track");
			activity.contentContainer.removeView(activity.overlayView);
			Window w1 = activity.getLocalActivityManager().startActivity(
					"TrackBrowserActivity",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			activity.overlayView = w1.getDecorView();
			activity.overlayView.setAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.fadein));
			activity.contentContainer.addView(activity.overlayView);
			MusicUtils.viewState = -1;
		} else if (intent.getAction().equals("org.norbefen.walk.music.GotoTrackEdit")) {
			// Uses ACTION_EDIT and shares the TrackBrowserActivity id with GotoTrack, so the same
			// embedded slot receives the edit intent.
			intent.setAction(Intent.ACTION_EDIT);
			intent.setDataAndType(Uri.EMPTY,
					"org.norbefen.walk.music.cursor.dir/track");
			activity.contentContainer.removeView(activity.overlayView);
			Window w1 = activity.getLocalActivityManager().startActivity(
					"TrackBrowserActivity",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			activity.overlayView = w1.getDecorView();
			activity.overlayView.setAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.fadein));
			activity.contentContainer.addView(activity.overlayView);
			MusicUtils.viewState = -1;
		} else if ("org.norbefen.walk.music.stop".equals(intent.getAction())) {
		
		} else if (intent.getAction().equals("org.norbefen.walk.music.updatehometile")) {
			// pageTitle is a static field on the activity, read when the broadcast arrives.
			activity.subtitleText.setText(HomeTabActivity.pageTitle);
		} else if (intent.getAction().equals("org.norbefen.walk.music.gotoback")) {
			// Only -1 is handled; any other viewState leaves the screen unchanged.
			switch (MusicUtils.viewState) {
			case -1:
				activity.overlayView.setAnimation(AnimationUtils.loadAnimation(
						activity, R.anim.fadeout));
				activity.contentContainer.removeView(activity.overlayView);
				MusicUtils.viewState = 0;
				break;
			}
		} else if (intent.getAction().equals(
				"org.norbefen.walk.music.OPEN_PLAYBACK_VIEWER")) {
		} else if (intent.getAction().equals("org.norbefen.walk.music.partyshuffle")) {
			MusicUtils.togglePartyShuffle();
			activity.updateShuffleIcon();
		
		} else if (intent.getAction().equals("org.norbefen.walk.music.sleeptimer")) {
			
			final AlarmManager alarmMgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
			// The cancel matches the alarm set by SleepTimerConfirmListener because the
			// PendingIntent is rebuilt with the same component, action and request code 0.
			if (PlaybackService.sleepTimerActive) {
				Intent exitIntent = new Intent(activity, PlaybackService.class);
				exitIntent.setAction("org.norbefen.walk.music.musicservicecommand.sleeptimer_exit");
				alarmMgr.cancel(PendingIntent.getService(activity, 0, exitIntent, 0));
				PlaybackService.sleepTimerActive = false;
				Toast.makeText(activity, activity.getResources().getString(R.string.sleeptimer_stop), Toast.LENGTH_SHORT).show();
			
			} else {
				
				// With no timer active, a dialog asks for minutes. ColorDrawable(0) makes its
				// window background fully transparent.
				final Dialog d = new Dialog(context);
				d.show();
				Window dw = d.getWindow();
				dw.setBackgroundDrawable(new ColorDrawable(0));
				dw.setContentView(R.layout.sleeptimerdialog);
				Button bConfirm = (Button) dw.findViewById(R.id.sleep_timer_confirm);
				Button bCancel = (Button) dw.findViewById(R.id.sleep_timer_cancel);
				final EditText input = (EditText) dw.findViewById(R.id.sleep_timer_text);
				// The confirm handler gets the input field, alarm manager and dialog so it can
				// schedule the alarm and then close the dialog.
				bConfirm.setOnClickListener(new SleepTimerConfirmListener(this, input, alarmMgr, d));
				bCancel.setOnClickListener(new SleepTimerDismissListener(this, d));
			}
		}
	}
}
