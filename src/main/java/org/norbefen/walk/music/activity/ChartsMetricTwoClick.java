package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

class ChartsMetricTwoClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsMetricTwoClick(ChartsActi activity) {
		this.activity = activity;
	}

	/**
	 * Metric 2 takes its alternate image and a white background. The images and colours must stay
	 * consistent across all four handlers.
	 */
	public void onClick(View v) {
		activity.selectedMetric = 2;
		activity.metricOneButton.setImageResource(2130837750);
		activity.metricFourButton.setImageResource(2130837754);
		activity.metricTwoButton.setImageResource(2130837810);
		activity.metricThreeButton.setImageResource(2130837917);
		activity.refreshCharts();
		activity.metricOneButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricTwoButton.setBackgroundColor(Color.WHITE);
		activity.metricThreeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricFourButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
