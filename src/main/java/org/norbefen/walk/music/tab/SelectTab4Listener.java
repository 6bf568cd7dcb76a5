/*
 * Shows tab page 4 on click, records index 4, then calls selectTab.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class SelectTab4Listener implements View.OnClickListener {
	final HomeTabActivity activity;
	
	SelectTab4Listener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// removeAllViews also drops any overlay that HomeTabReceiver added to the container.
		activity.contentContainer.removeAllViews();
		activity.contentContainer
				.addView(activity.tabViews.get(4));
		activity.currentViewIndex = 4;
		activity.selectTab(4);
	}

}
