/*
 * Shows tab page 2 on click, records index 2, then calls selectTab.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class SelectTab2Listener implements View.OnClickListener {
	final HomeTabActivity activity;
	
	SelectTab2Listener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// removeAllViews also drops any overlay that HomeTabReceiver added to the container.
		activity.contentContainer.removeAllViews();
		activity.contentContainer
				.addView(activity.tabViews.get(2));
		activity.currentViewIndex = 2;
		activity.selectTab(2);
	}

}
