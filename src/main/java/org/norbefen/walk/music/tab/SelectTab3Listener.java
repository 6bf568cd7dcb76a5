/*
 * Shows tab page 3 on click, records index 3, then calls selectTab.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class SelectTab3Listener implements View.OnClickListener {
	final HomeTabActivity activity;
	
	SelectTab3Listener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// removeAllViews also drops any overlay that HomeTabReceiver added to the container.
		activity.contentContainer.removeAllViews();
		activity.contentContainer
				.addView(activity.tabViews.get(3));
		activity.currentViewIndex = 3;
		activity.selectTab(3);

	}

}
