/*
 * Moves bar1's scale pivot to its bottom edge once layout gives the bar a height, so scaleY
 * changes grow and shrink it from the bottom.
 */
package org.norbefen.walk.music.equalizerlibrary;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class FirstBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final EqualizerView equalizer;

    FirstBarLayoutListener(EqualizerView equalizer) {
        this.equalizer = equalizer;
    }

    @SuppressLint("NewApi")
	@Override
    public void onGlobalLayout() {
        if (equalizer.bar1.getHeight() > 0) {
            equalizer.bar1.setPivotY(equalizer.bar1.getHeight());
            // Removing the listener needs Jelly Bean. Earlier, it stays registered and resets the
            // pivot on every layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                equalizer.bar1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
