/*
 * Turns each page the lock screen's pager settles on into an action. The selected position is
 * stored as the activity's pending action and run at once.
 */
package org.norbefen.walk.music;

import android.support.v4.view.ViewPager;

class LockScreenPageChangeListener implements ViewPager.OnPageChangeListener {
    final SLockActi activity;

    LockScreenPageChangeListener(final SLockActi activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(final int position) {
        // Page 0 unlocks, page 2 opens the player; the middle page does nothing.
        this.activity.pendingAction = position;
        this.activity.runPendingAction();
    }

    @Override
    public void onPageScrolled(final int position, final float offset, final int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
