package org.norbefen.walk.music.slidinglayout;

import android.view.View;

/**
 * Told by SlidingLeftPanelLayout how its panel moves.
 */
public interface SlidingLayoutListener {
	void onPanelDragStart(View panel);

	void onPanelSlide(View panel, float slideOffset);

	void onPanelOpened(View panel);

	void onPanelClosed(View panel);
}
