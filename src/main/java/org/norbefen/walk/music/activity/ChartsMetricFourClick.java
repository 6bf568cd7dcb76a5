package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

class ChartsMetricFourClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsMetricFourClick(ChartsActi activity) {
		this.activity = activity;
	}

	/**
	 * Metric 4 takes its alternate image and a white background. selectedMetric is set before
	 * refreshCharts runs.
	 */
	public void onClick(View v) {
		activity.selectedMetric = 4;
		activity.metricOneButton.setImageResource(2130837750);
		activity.metricFourButton.setImageResource(2130837752);
		activity.metricTwoButton.setImageResource(2130837811);
		activity.metricThreeButton.setImageResource(2130837917);
		activity.refreshCharts();
		activity.metricOneButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricTwoButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricThreeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricFourButton.setBackgroundColor(Color.WHITE);
	}
}
