/*
 * A ViewPager whose swiping is governed by one static flag shared by all instances. While the flag
 * is false, both touch hooks return false before reaching ViewPager's own code, so no drag ever
 * starts.
 */
package org.norbefen.walk.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The home pager. While a walk runs, setPagingEnabled(false) turns swiping off for every instance.
 */
public class LockableViewPager extends ViewPager {
    /**
     * Static and initially true, so one call affects pagers already on screen and any created
     * later.
     */
    private static boolean pagingEnabled = true;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // && short-circuits: with paging off, super never sees the event, so the pager neither
        // steals touches from children nor consumes its own.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
