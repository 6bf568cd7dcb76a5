/*
 * Dispatches messages for the home tab. PROGRESS_REFRESH passes refreshProgress()'s result to
 * scheduleRefresh, but only while a service proxy is set. QUIT shows a non-cancelable error dialog
 * whose only button finishes the activity. What 4 sets the cover image from msg.obj.
 */
package org.norbefen.walk.music.tab;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import org.norbefen.walk.music.R;

class HomeTabHandler extends Handler {
    final HomeTabActivity activity;

    HomeTabHandler(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HomeTabActivity.PROGRESS_REFRESH:
                if (activity.playbackService == null) {
                    return;
                }

                activity.scheduleRefresh(activity.refreshProgress());
                break;

            case HomeTabActivity.QUIT:
                new AlertDialog.Builder(activity).setTitle(R.string.service_start_error_title).setMessage(R.string.service_start_error_msg)
                        .setPositiveButton(R.string.service_start_error_button, new ExitClickListener(this)).setCancelable(false)
                        .show();
                break;

            case 4:
                // msg.obj must be a Bitmap, because any other type throws ClassCastException at
                // this cast.
                activity.coverImage.setImageBitmap((Bitmap) msg.obj);
                activity.coverImage.getDrawable().setDither(true);
                break;

            default:
                break;
        }
    }
}
