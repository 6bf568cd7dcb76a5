/*
 * Switches ChartsActi to calories. Only the calories button shows its on image, the bars are
 * redrawn, and then the other three buttons turn grey.
 */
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
		// With metric 4, refreshCharts reads each key's stored long bits as a double, labels the
		// unit kcal and prints values with no decimals.
		activity.selectedMetric = 4;
		activity.stepsButton.setImageResource(R.drawable.chart_steps_off);
		activity.caloriesButton.setImageResource(R.drawable.chart_calories_on);
		activity.timeButton.setImageResource(R.drawable.chart_time_off);
		activity.distanceButton.setImageResource(R.drawable.chart_distance_off);
		activity.refreshCharts();
		// Backgrounds are set after the redraw, and refreshCharts never reads them, so this order
		// does not change the bars.
		activity.stepsButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.timeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.distanceButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.caloriesButton.setBackgroundColor(Color.WHITE);
	}
}
