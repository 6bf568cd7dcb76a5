/*
 * Drives a two-step drag tip until the user opens the panel after closing it once. Closing the
 * panel while the tips are pending swaps the first tip animation for the second. Opening the panel
 * once the second tip shows stops it, saves isShowDragtips and sets dragTipsShown, so neither
 * callback acts again.
 */
package org.norbefen.walk.music.tab;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.slidinglayout.SlidingLayoutListener;

class SlidingPanelListener implements SlidingLayoutListener {
    final HomeTabActivity activity;

    SlidingPanelListener(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void onPanelDragStart(View panel) {
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelOpened(View panel) {
        if ((!activity.dragTipsShown)
                && (activity.secondTipShowing)) {
            activity.secondTipAnimation.stop();
            activity.secondTipImage.setVisibility(View.GONE);

            activity.dragTipsShown = true;
            // commit() writes the preference synchronously on this thread.
            activity.prefs.edit().putBoolean("isShowDragtips", true).commit();
        }
    }

    @Override
    public void onPanelClosed(View panel) {
        if (!activity.dragTipsShown) {
            activity.firstTipAnimation.stop();
            activity.firstTipImage.setVisibility(View.GONE);
            activity.secondTipImage.setVisibility(View.VISIBLE);
            activity.secondTipImage.setImageResource(R.drawable.tab_tip_second);
            activity.secondTipAnimation = (AnimationDrawable) activity.secondTipImage
                    .getDrawable();
            activity.secondTipAnimation.start();
            activity.secondTipShowing = true;
        }
    }
}
