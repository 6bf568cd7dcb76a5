/*
 * Closes the visualizer popup when it is showing, marks its controls hidden and refreshes the
 * visualizer; a click while it is closed does nothing.
 */
package org.norbefen.walk.music;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
	private final PlayActi activity;

	PopupDismissClickListener(final PlayActi act) {
        activity = act;
    }

	@Override
	public void onClick(final View c) {
		if (activity.visualizerPopup.isShowing()) {
			activity.visualizerPopup.dismiss();
			activity.popupControlsShown = false;
			activity.changeVisualizer(null);
		}
	}
}
