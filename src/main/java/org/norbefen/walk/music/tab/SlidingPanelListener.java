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
        // Opening the panel while the second tip is showing ends the tips. The flag is saved so
        // they are not shown again.
        if ((!activity.showDragTips)
                && (activity.secondTipShowing)) {
            activity.secondaryAnimation.stop();
            activity.backgroundImage.setVisibility(View.GONE);

            activity.showDragTips = true;
            activity.prefs.edit().putBoolean("isShowDragtips", true).commit();
        }
    }

    @Override
    public void onPanelClosed(View panel) {
        // Until the tips are done, closing the panel replaces the first animation with the second
        // tip's animation.
        if (!activity.showDragTips) {
            activity.loadingAnimation.stop();
            activity.splashImage.setVisibility(View.GONE);
            activity.backgroundImage.setVisibility(View.VISIBLE);
            activity.backgroundImage.setImageResource(R.drawable.tab_tip_second);
            // The cast requires the resource set above to be an AnimationDrawable.
            activity.secondaryAnimation = (AnimationDrawable) activity.backgroundImage
                    .getDrawable();
            activity.secondaryAnimation.start();
            activity.secondTipShowing = true;
        }
    }
}
