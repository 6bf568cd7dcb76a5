package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class ChartsStepsClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsStepsClick(ChartsActi activity) {
		this.activity = activity;
	}

	/**
	 * Each metric button switches between two images. The pressed one takes its alternate image
	 * and a white background; the others get grey. selectedMetric is set before refreshCharts.
	 */
	public void onClick(View v) {
		activity.selectedMetric = 1;
		activity.metricOneButton.setImageResource(R.drawable.chart_steps_on);
		activity.metricFourButton.setImageResource(R.drawable.chart_calories_off);
		activity.metricTwoButton.setImageResource(R.drawable.chart_time_off);
		activity.metricThreeButton.setImageResource(R.drawable.chart_distance_off);
		activity.refreshCharts();
		activity.metricOneButton.setBackgroundColor(Color.WHITE);
		activity.metricTwoButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricThreeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.metricFourButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
