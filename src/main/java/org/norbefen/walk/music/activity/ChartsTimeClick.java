package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class ChartsTimeClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsTimeClick(ChartsActi activity) {
		this.activity = activity;
	}

	/**
	 * Metric 2 takes its alternate image and a white background. The images and colours must stay
	 * consistent across all four handlers.
	 */
	public void onClick(View v) {
		activity.selectedMetric = 2;
		activity.metricOneButton.setImageResource(R.drawable.chart_steps_off);
		activity.metricFourButton.setImageResource(R.drawable.chart_calories_off);
		activity.metricTwoButton.setImageResource(R.drawable.chart_time_on);
		activity.metricThreeButton.setImageResource(R.drawable.chart_distance_off);
		activity.refreshCharts();
		activity.metricOneButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricTwoButton.setBackgroundColor(Color.WHITE);
		activity.metricThreeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricFourButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
