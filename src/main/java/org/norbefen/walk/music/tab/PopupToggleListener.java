package org.norbefen.walk.music.tab;

import android.view.Gravity;
import android.view.View;

import org.norbefen.walk.music.R;

class PopupToggleListener implements View.OnClickListener {
	final HomeTabActivity activity;
	
	PopupToggleListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// initPresetPopup runs on every click, before the visibility test. The popup opens at
		// the top-left of the window holding contentContainer.
		activity.initPresetPopup();
		if (activity.presetPopup.isShowing()) {
			activity.presetPopup.dismiss();
		} else {
			activity.presetPopup
					.setAnimationStyle(R.style.PopupWindowSlideDownAnimation);
			activity.presetPopup.showAtLocation(activity.contentContainer,
					Gravity.TOP | Gravity.LEFT, 0, 0);

		}
	}
}
