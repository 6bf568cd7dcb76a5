package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

class ChartsMetricOneClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsMetricOneClick(ChartsActi activity) {
		this.activity = activity;
	}

	/**
	 * Each metric button switches between two images. The pressed one takes its alternate image
	 * and a white background; the others get grey. selectedMetric is set before refreshCharts.
	 */
	public void onClick(View v) {
		activity.selectedMetric = 1;
		activity.metricOneButton.setImageResource(2130837749);
		activity.metricFourButton.setImageResource(2130837754);
		activity.metricTwoButton.setImageResource(2130837811);
		activity.metricThreeButton.setImageResource(2130837917);
		activity.refreshCharts();
		activity.metricOneButton.setBackgroundColor(Color.WHITE);
		activity.metricTwoButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricThreeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricFourButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
