package org.norbefen.walk.music;

import android.os.RemoteException;
import android.os.SystemClock;
import android.widget.SeekBar;

/**
 * Seeks as the user drags the progress bar (0..1000 of the track), at most once every 250 ms.
 * While the finger is down the bar shows the dragged position.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayActi activity;
    private long lastSeekTime;
    private boolean tracking;

    SeekBarListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser || activity.playbackService == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastSeekTime > 250L) {
            lastSeekTime = now;
            activity.pendingSeekPos = activity.trackDuration * progress / 1000L;
            try {
                activity.playbackService.seek(activity.pendingSeekPos);
            } catch (RemoteException e) {
            }
            if (!tracking) {
                activity.updateProgress();
                activity.pendingSeekPos = -1L;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        lastSeekTime = 0L;
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.pendingSeekPos = -1L;
        tracking = false;
    }
}
