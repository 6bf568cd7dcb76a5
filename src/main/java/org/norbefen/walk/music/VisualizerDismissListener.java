/*
 * When the visualizer popup is dismissed, releases the view it used and rebinds visualizerView to
 * the activity's own visualizer_view. It links that view to the current audio session, ignoring
 * IllegalStateException, restores its click and touch listeners and marks the popup controls
 * hidden.
 */
package org.norbefen.walk.music;

import android.widget.PopupWindow;

import org.norbefen.walk.music.equalizer.VisualizerView;

class VisualizerDismissListener implements PopupWindow.OnDismissListener {
	private final PlayActi activity;

	VisualizerDismissListener(final PlayActi act) {
		activity = act;
	}

	@Override
	public void onDismiss() {
		if (activity.visualizerView != null) {
			activity.visualizerView.release();
			activity.visualizerView = null;
		}
		activity.visualizerView = (VisualizerView) activity.findViewById(R.id.visualizer_view);
		try {
			activity.visualizerView.link(activity.audioSessionId);
		} catch (final IllegalStateException e) {
			//
		}
		activity.changeVisualizer(null);
		activity.visualizerView.setOnClickListener(activity.visualizerClick);
		activity.visualizerView.setOnTouchListener(activity.visualizerTouch);
		activity.popupControlsShown = false;
	}
}
