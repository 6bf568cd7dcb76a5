/*
 * Passes the clicked view to the activity's changeVisualizer on every click.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

class VisualizerClickListener implements View.OnClickListener {
	final HomeTabActivity activity;
	
	VisualizerClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.changeVisualizer(v);
	}

}
