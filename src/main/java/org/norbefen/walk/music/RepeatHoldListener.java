package org.norbefen.walk.music;

import android.view.View;

/**
 * Callback of a held RepeatiIView.
 */
public interface RepeatHoldListener {
    /**
     * Called every interval while the view is held, with the time held in ms and a repeat count
     * rising from 0, then once more with repeat count -1 when it is released.
     */
    void onRepeat(View view, long duration, int repeatCount);
}
