/*
 * Anchors bar3's scale pivot at its bottom edge after a layout pass gives it a height, so vertical
 * scaling grows the bar upward.
 */
package org.norbefen.walk.music.equalizerlibrary;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class ThirdBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final EqualizerView equalizer;

    ThirdBarLayoutListener(EqualizerView equalizer) {
        this.equalizer = equalizer;
    }

    @SuppressLint("NewApi")
	@Override
    public void onGlobalLayout() {
        if (equalizer.bar3.getHeight() > 0) {
            equalizer.bar3.setPivotY(equalizer.bar3.getHeight());
            // On versions before Jelly Bean the listener is kept and runs again on each layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                equalizer.bar3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
