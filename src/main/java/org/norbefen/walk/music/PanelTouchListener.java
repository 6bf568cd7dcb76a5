package org.norbefen.walk.music;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Shows the hidden control layouts on touch and restarts their hide timers.
 */
class PanelTouchListener implements View.OnTouchListener {
	private final PlayActi activity;

	PanelTouchListener(final PlayActi act) {
		activity = act;
	}

	@Override
	public boolean onTouch(final View c, final MotionEvent m) {
		// While either set of controls is visible, touches only restart the delays and return
		// false, so the event is not consumed.
		if (activity.popupControlsShown) {
			activity.delayHideControls();
			activity.delayHidePopupControls();
		} else if (activity.controlsShown) {
			activity.delayHideControls();
			activity.delayHidePopupControls();
		} else {
			// While controls are hidden, only ACTION_DOWN reveals them, but every action is
			// consumed.
			if (m.getAction() == MotionEvent.ACTION_DOWN) {
				if (activity.controlLayout.getVisibility() == View.GONE) {
					activity.controlLayout.setVisibility(View.VISIBLE);
					activity.secondaryControlLayout.setVisibility(View.VISIBLE);
					activity.controlsShown = true;
					final Animation anim = AnimationUtils.loadAnimation(activity,
							R.anim.buttonlayoutanim);
					activity.controlLayout.startAnimation(anim);
					activity.secondaryControlLayout.startAnimation(anim);
				}
				// Popup controls are shown only while the visualizer popup is on screen.
				if (activity.visualizerPopup != null && activity.visualizerPopup.isShowing()) {
					if (activity.popupControlLayout.getVisibility() == View.GONE) {
						activity.popupControlLayout.setVisibility(View.VISIBLE);
						activity.popupControlsShown = true;
						final Animation anim = AnimationUtils.loadAnimation(
								activity, R.anim.buttonlayoutanim);
						activity.popupControlLayout.startAnimation(anim);
					}
				}
				activity.delayHideControls();
				activity.delayHidePopupControls();
			}
			return true;
		}
		return false;
	}
}
