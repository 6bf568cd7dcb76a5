package org.norbefen.walk.music.tab;

import android.view.View;

class VisualizerCloseClickListener implements View.OnClickListener {
	final HomeTabActivity activity;

	VisualizerCloseClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	/**
	 * Releases and hides the visualizer. onResume shows and links it again.
	 */
	public void onClick(View v) {
		activity.visualizerView.release();
		activity.visualizerView.setVisibility(View.GONE);
	}
}
