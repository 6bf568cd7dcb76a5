package org.norbefen.walk.music;

import android.support.v4.view.ViewPager;

/**
 * Keeps PlayActi.pagerIndex on the page shown, and moves the playing marker to that page.
 */
class PlayPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PlayActi activity;

    PlayPageChangeListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.activeEqualizer != null) {
            activity.activeEqualizer.stopAnimation();
        }
        activity.pagerIndex = position;
        activity.updatePlayState();
    }
}
