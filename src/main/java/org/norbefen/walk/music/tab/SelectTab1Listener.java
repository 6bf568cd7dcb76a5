/*
 * Shows tab page 1 on click, records index 1, then calls selectTab.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class SelectTab1Listener implements View.OnClickListener {

	final HomeTabActivity activity;
	
	SelectTab1Listener(HomeTabActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// removeAllViews also drops any overlay that HomeTabReceiver added to the container.
		activity.contentContainer.removeAllViews();
		activity.contentContainer
				.addView(activity.tabViews.get(1));
		activity.currentViewIndex = 1;
		activity.selectTab(1);
	}

}
