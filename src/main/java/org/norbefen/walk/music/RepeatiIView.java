/*
 * Turns a long press into timed callbacks. performLongClick records the start time and posts this
 * view as a Runnable. run reports and posts itself again each interval. onTouchEvent stops the
 * loop on release with a final -1 report. A startTime of zero means the view is not being held.
 */
package org.norbefen.walk.music;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that, once long-pressed, reports to its RepeatHoldListener every interval until it
 * is released. A short tap stays a plain click.
 */
public class RepeatiIView extends ImageView implements Runnable {
    private RepeatHoldListener listener;
    /**
     * Period in ms until setRepeatListener sets another.
     */
    private long interval = 500L;
    private long startTime;
    private int repeatCount;

    public RepeatiIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setLongClickable(true);
    }

    public void setRepeatListener(RepeatHoldListener l, long intervalMs) {
        listener = l;
        interval = intervalMs;
    }

    @Override
    public boolean performLongClick() {
        startTime = SystemClock.elapsedRealtime();
        repeatCount = 0;
        // The first report arrives on the UI thread almost at once, with count 0 and about 0 ms
        // held.
        post(this);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && startTime != 0) {
            // Removing the pending run first keeps a late tick from arriving after the -1 report.
            removeCallbacks(this);
            report(-1);
            startTime = 0;
        }
        // The event still reaches ImageView, so a tap without a long press stays a plain click.
        return super.onTouchEvent(event);
    }

    @Override
    public void run() {
        report(repeatCount++);
        postDelayed(this, interval);
    }

    private void report(int count) {
        if (listener != null) {
            listener.onRepeat(this, SystemClock.elapsedRealtime() - startTime, count);
        }
    }
}
