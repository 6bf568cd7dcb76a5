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
		// initPlaylistPopup runs on every click, before the visibility test. The popup opens at
		// the top-left of the window holding contentContainer.
		activity.initPlaylistPopup();
		if (activity.playlistPopup.isShowing()) {
			activity.playlistPopup.dismiss();
		} else {
			activity.playlistPopup
					.setAnimationStyle(R.style.PopupWindowSlideDownAnimation);
			activity.playlistPopup.showAtLocation(activity.contentContainer,
					Gravity.TOP | Gravity.LEFT, 0, 0);

		}
	}
}
