package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class ChartsCaloriesClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsCaloriesClick(ChartsActi activity) {
		this.activity = activity;
	}

	/**
	 * Metric 4 takes its alternate image and a white background. selectedMetric is set before
	 * refreshCharts runs.
	 */
	public void onClick(View v) {
		activity.selectedMetric = 4;
		activity.metricOneButton.setImageResource(R.drawable.chart_steps_off);
		activity.metricFourButton.setImageResource(R.drawable.chart_calories_on);
		activity.metricTwoButton.setImageResource(R.drawable.chart_time_off);
		activity.metricThreeButton.setImageResource(R.drawable.chart_distance_off);
		activity.refreshCharts();
		activity.metricOneButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricTwoButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricThreeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricFourButton.setBackgroundColor(Color.WHITE);
	}
}
