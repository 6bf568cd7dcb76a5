/*
 * Shows tab page 0 on click, records index 0, then calls selectTab.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class SelectTab0Listener implements View.OnClickListener {
	final HomeTabActivity activity;

	SelectTab0Listener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// removeAllViews also drops any overlay that HomeTabReceiver added to the container.
		activity.contentContainer.removeAllViews();
		activity.contentContainer
				.addView(activity.tabViews.get(0));
		activity.currentViewIndex = 0;
		activity.selectTab(0);
	}

}
