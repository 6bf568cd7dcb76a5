/*
 * Highlights one icon from the shared icon array while its bar is pressed or dragged. Up, cancel
 * and any other action clear it.
 */
package org.norbefen.walk.music;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Lights an equalizer bar's icon while the bar is touched.
 */
class SeekTouchListener implements View.OnTouchListener {
    final PlayActi activity;
    private final ImageView[] icons;
    private final int index;

    SeekTouchListener(PlayActi activity, ImageView[] icons, int index) {
        this.activity = activity;
        this.icons = icons;
        this.index = index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        icons[index].setSelected(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE);
        // Returning false lets the bar still get the touch and move as usual.
        return false;
    }
}
