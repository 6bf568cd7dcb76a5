/*
 * On each run this task sets SLockActi's clock and date lines from a fresh Calendar, then
 * refreshes the display and play button. It then posts itself to mHandler again, so one post keeps
 * it ticking every second.
 */
package org.norbefen.walk.music;

import java.util.Calendar;
import java.util.Date;

class TimeUpdateTask implements Runnable {
    final SLockActi activity;

    TimeUpdateTask(final SLockActi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.calendar = Calendar.getInstance();
        final Date now = this.activity.calendar.getTime();
        this.activity.statusText.setText(this.activity.tf.format(now));
        // The date line is the weekday format, then ", ", then the date format, all applied to the
        // same instant.
        this.activity.dateText.setText(this.activity.weekdayFormat.format(now) + ", " + this.activity.df.format(now));
        this.activity.refreshDisplay();
        this.activity.updatePlayButton();
        // The delay is measured from the end of this run, so the ticks drift by however long the
        // run took.
        this.activity.mHandler.postDelayed(this, 1000);
    }
}
