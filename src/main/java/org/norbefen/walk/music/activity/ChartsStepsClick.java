package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

/**
 * Switches the charts screen to the steps metric. It stores metric code 1, turns every metric icon
 * off except steps and redraws the charts. It then paints the steps button white and the distance,
 * time and calories buttons grey.
 */
class ChartsStepsClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsStepsClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.selectedMetric = 1;
		activity.stepsButton.setImageResource(R.drawable.chart_steps_on);
		activity.caloriesButton.setImageResource(R.drawable.chart_calories_off);
		activity.timeButton.setImageResource(R.drawable.chart_time_off);
		activity.distanceButton.setImageResource(R.drawable.chart_distance_off);
		activity.refreshCharts();
		activity.stepsButton.setBackgroundColor(Color.WHITE);
		activity.timeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.distanceButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.caloriesButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
