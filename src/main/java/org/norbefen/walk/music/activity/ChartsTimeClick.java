/*
 * Click handler for the charts screen's time button. It selects metric 2, shows only the time icon
 * as on, redraws the charts and greys the other three buttons' backgrounds.
 */
package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class ChartsTimeClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsTimeClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Set before refreshCharts runs, so the redraw uses the new metric.
		activity.selectedMetric = 2;
		activity.stepsButton.setImageResource(R.drawable.chart_steps_off);
		activity.caloriesButton.setImageResource(R.drawable.chart_calories_off);
		activity.timeButton.setImageResource(R.drawable.chart_time_on);
		activity.distanceButton.setImageResource(R.drawable.chart_distance_off);
		activity.refreshCharts();
		activity.stepsButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.timeButton.setBackgroundColor(Color.WHITE);
		activity.distanceButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.caloriesButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
