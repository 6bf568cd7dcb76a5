/*
 * Once bar2 has a nonzero height after layout, moves its scale pivot to the bottom edge, so the
 * equalizer's scaleY animation anchors it there.
 */
package org.norbefen.walk.music.equalizerlibrary;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class SecondBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final EqualizerView equalizer;

    SecondBarLayoutListener(EqualizerView equalizer) {
        this.equalizer = equalizer;
    }

    @SuppressLint("NewApi")
	@Override
    public void onGlobalLayout() {
        // Height is 0 before the first measure, and a pivot of 0 would scale from the top.
        if (equalizer.bar2.getHeight() > 0) {
            equalizer.bar2.setPivotY(equalizer.bar2.getHeight());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                equalizer.bar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
