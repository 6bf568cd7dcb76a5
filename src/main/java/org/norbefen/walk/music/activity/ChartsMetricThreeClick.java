package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

class ChartsMetricThreeClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsMetricThreeClick(ChartsActi activity) {
		this.activity = activity;
	}

	/**
	 * Metric 3 takes its alternate image and a white background. This must match the other three
	 * metric handlers so only one button looks selected.
	 */
	public void onClick(View v) {
		activity.metricOneButton.setImageResource(2130837750);
		activity.metricFourButton.setImageResource(2130837754);
		activity.metricTwoButton.setImageResource(2130837811);
		activity.metricThreeButton.setImageResource(2130837916);
		activity.selectedMetric = 3;
		activity.refreshCharts();
		activity.metricOneButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricTwoButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricThreeButton.setBackgroundColor(Color.WHITE);
		activity.metricFourButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
