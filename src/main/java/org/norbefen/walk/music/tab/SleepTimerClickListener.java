/*
 * Switches the sleep timer from the options button, guided by the static
 * PlaybackService.sleepTimerActive flag. When the timer is on, it cancels the alarm aimed at
 * PlaybackService with the sleeptimer_exit action, clears the flag and restores the options icon.
 * When the timer is off, it opens a dialog whose confirm button hands the time field, the
 * AlarmManager and the dialog to SleepTimerSetClickListener, and whose cancel button closes the
 * dialog.
 */
package org.norbefen.walk.music.tab;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.norbefen.walk.music.PlaybackService;
import org.norbefen.walk.music.R;

/**
 * Toggles the sleep timer.
 */
class SleepTimerClickListener implements View.OnClickListener, DialogHost {
    final HomeTabActivity activity;

    SleepTimerClickListener(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void onClick(View v) {
        AlarmManager alarmManager = (AlarmManager) activity
                .getSystemService(Service.ALARM_SERVICE);

        if (PlaybackService.sleepTimerActive) {
            Intent cancelIntent = new Intent(activity,
                    PlaybackService.class);
            cancelIntent.setAction("org.norbefen.walk.music.musicservicecommand.sleeptimer_exit");
            // AlarmManager.cancel matches an equal PendingIntent, so the component, the action and
            // request code 0 here must match the scheduled alarm, or that alarm stays set.
            alarmManager.cancel(PendingIntent.getService(
                    activity, 0, cancelIntent, 0));
            PlaybackService.sleepTimerActive = false;
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.cancelsleeptime), Toast.LENGTH_SHORT)
                    .show();
            activity.optionsButton
                    .setImageResource(R.drawable.tab_options);
        } else {
            final Dialog dialogHandle = new Dialog(activity);
            dialogHandle.show();
            Window dialogWindow = dialogHandle.getWindow();

            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setContentView(R.layout.tab_sleep_timer);

            Button timerBtn = (Button) dialogWindow.findViewById(R.id.sleepTimerConfirmBtn);
            Button cancelBtn = (Button) dialogWindow.findViewById(R.id.sleepTimerCancelBtn);

            final EditText timeEdit = (EditText) dialogWindow
                    .findViewById(R.id.sleepTimerEditText);
            timerBtn.setOnClickListener(new SleepTimerSetClickListener(this, timeEdit, alarmManager, dialogHandle));
            cancelBtn.setOnClickListener(new DialogCancelListener(this, dialogHandle));
        }
    }
}
