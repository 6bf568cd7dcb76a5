package org.norbefen.walk.music.tab;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Runs UI work for the tab activity by message code. Code 1 refreshes progress, 2 shows an exit
 * dialog that cannot be cancelled, and 4 sets the cover bitmap.
 */
class HomeTabHandler extends Handler {
    final HomeTabActivity activity;

    HomeTabHandler(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.playbackService == null) {
                    return;
                }

                // The value returned by refreshProgress() becomes the delay for the next refresh.
                activity.scheduleRefresh(activity.refreshProgress());
                break;

            case 2:
                new AlertDialog.Builder(activity).setTitle(2131100043).setMessage(2131100042)
                        .setPositiveButton(2131100041, new ExitClickListener(this)).setCancelable(false)
                        .show();
                break;

            case 4:
                // msg.obj must be a Bitmap, or the cast throws.
                activity.coverImage.setImageBitmap((Bitmap) msg.obj);
                activity.coverImage.getDrawable().setDither(true);
                break;

            default:
                break;
        }
    }
}
