package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class ChartsDistanceClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsDistanceClick(ChartsActi activity) {
		this.activity = activity;
	}

	/**
	 * Metric 3 takes its alternate image and a white background. This must match the other three
	 * metric handlers so only one button looks selected.
	 */
	public void onClick(View v) {
		activity.metricOneButton.setImageResource(R.drawable.chart_steps_off);
		activity.metricFourButton.setImageResource(R.drawable.chart_calories_off);
		activity.metricTwoButton.setImageResource(R.drawable.chart_time_off);
		activity.metricThreeButton.setImageResource(R.drawable.chart_distance_on);
		activity.selectedMetric = 3;
		activity.refreshCharts();
		activity.metricOneButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricTwoButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricThreeButton.setBackgroundColor(Color.WHITE);
		activity.metricFourButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
