/*
 * Reveals the on-screen controls and keeps them alive. While the controls or popup controls are
 * shown, each touch restarts the hide timer and returns false, so the event passes on. While both
 * are hidden, a press shows them and starts the timer, and every event is consumed.
 */
package org.norbefen.walk.music;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PanelTouchListener implements View.OnTouchListener {
	private final PlayActi activity;

	PanelTouchListener(final PlayActi act) {
		activity = act;
	}

	@Override
	public boolean onTouch(final View c, final MotionEvent m) {
		if (activity.popupControlsShown) {
			activity.cancelHide();
			activity.scheduleHide();
		} else if (activity.controlsShown) {
			activity.cancelHide();
			activity.scheduleHide();
		} else {
			// Only a press reveals controls; moves and releases are still consumed by the return
			// true below.
			if (m.getAction() == MotionEvent.ACTION_DOWN) {
				if (activity.controlsPanel.getVisibility() == View.GONE) {
					activity.controlsPanel.setVisibility(View.VISIBLE);
					activity.controlsPanelToggle.setVisibility(View.VISIBLE);
					activity.findViewById(R.id.controlspanel_label).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.controlsPanelToggle_label).setVisibility(View.VISIBLE);
					activity.controlsShown = true;
					final Animation anim = AnimationUtils.loadAnimation(activity,
							R.anim.buttonlayoutanim);
					activity.controlsPanel.startAnimation(anim);
					activity.controlsPanelToggle.startAnimation(anim);
				}
				// The popup close button is revealed only while the visualizer popup is showing
				// and the button is hidden.
				if (activity.visualizerPopup != null && activity.visualizerPopup.isShowing()) {
					if (activity.popupCloseButton.getVisibility() == View.GONE) {
						activity.popupCloseButton.setVisibility(View.VISIBLE);
						((View) activity.popupCloseButton.getParent()).findViewById(R.id.popupclose_label)
								.setVisibility(View.VISIBLE);
						activity.popupControlsShown = true;
						final Animation anim = AnimationUtils.loadAnimation(
								activity, R.anim.buttonlayoutanim);
						activity.popupCloseButton.startAnimation(anim);
					}
				}
				activity.cancelHide();
				activity.scheduleHide();
			}
			return true;
		}
		return false;
	}
}
