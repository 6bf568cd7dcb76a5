/*
 * Polls until the main screen view has a nonzero size, then finishes the home tab's setup. It
 * reads the vibration preference and pads every effect slider by half the thumb width. It then
 * replaces playbackBinding with a binding through secondConnection, sending QUIT when that bind
 * fails.
 */
package org.norbefen.walk.music.tab;

import android.os.Build;
import android.view.View;

import org.norbefen.walk.music.MusicUtils;
import org.norbefen.walk.music.R;

class ThumbLayoutRunnable implements Runnable {
    final HomeTabActivity activity;

    ThumbLayoutRunnable(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void run() {
        View currentView = activity.findViewById(R.id.android_main_screen);
        // Before layout the view can be missing or zero-sized, so the runnable reposts itself
        // every 50 ms until both sides are positive.
        if ((currentView == null) || (currentView.getWidth() <= 0)
                || (currentView.getHeight() <= 0)) {
            activity.uiHandler.postDelayed(this, 50L);
            return;
        }

        // Drops any other pending post of this runnable, so the setup below runs only once.
        activity.uiHandler.removeCallbacks(this);
        activity.vibrationEnabled = activity.prefs.getBoolean(
                "enable_Vibration", true);
        activity.mainHandler = null;

        int thumbOffset = 0;
        // SeekBar.getThumb() exists only from JELLY_BEAN, so older versions keep an offset of 0. A
        // thumb 40 px wide gives an offset and side padding of 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            thumbOffset = activity.band1Slider.getThumb()
                    .getBounds().width() / 2;
        }

        activity.band1Slider.setThumbOffset(thumbOffset);
        activity.band1Slider.setPadding(thumbOffset, 0, thumbOffset, 0);

        activity.band2Slider.setThumbOffset(thumbOffset);
        activity.band2Slider.setPadding(thumbOffset, 0, thumbOffset, 0);

        activity.band3Slider.setThumbOffset(thumbOffset);
        activity.band3Slider.setPadding(thumbOffset, 0, thumbOffset, 0);

        activity.band4Slider.setThumbOffset(thumbOffset);
        activity.band4Slider.setPadding(thumbOffset, 0, thumbOffset, 0);

        activity.band5Slider.setThumbOffset(thumbOffset);
        activity.band5Slider.setPadding(thumbOffset, 0, thumbOffset, 0);

        activity.bassSlider.setThumbOffset(thumbOffset);
        activity.bassSlider.setPadding(thumbOffset, 0, thumbOffset, 0);

        activity.virtualizerSlider.setThumbOffset(thumbOffset);
        activity.virtualizerSlider.setPadding(thumbOffset, 0, thumbOffset, 0);

        activity.reverbSlider.setThumbOffset(thumbOffset);
        activity.reverbSlider.setPadding(thumbOffset, 0, thumbOffset, 0);

        activity.loudnessSlider.setThumbOffset(thumbOffset);
        activity.loudnessSlider.setPadding(thumbOffset, 0, thumbOffset, 0);

        MusicUtils.unbindFromService(activity.playbackBinding);
        activity.serviceHandle = MusicUtils.bindToService(activity,
                activity.secondConnection);

        // A null handle means the bind failed. QUIT then shows the exit dialog.
        if (activity.serviceHandle == null)
            activity.uiHandler.sendEmptyMessage(HomeTabActivity.QUIT);
    }
}
