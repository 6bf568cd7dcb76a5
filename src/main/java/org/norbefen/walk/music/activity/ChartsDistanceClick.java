/*
 * Switches the charts screen to the distance metric. It turns every metric icon off except
 * distance, stores metric code 3 in the activity and redraws the charts. It then paints the
 * distance button white and the other three grey, so the highlight matches the selected metric.
 */
package org.norbefen.walk.music.activity;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class ChartsDistanceClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsDistanceClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.stepsButton.setImageResource(R.drawable.chart_steps_off);
		activity.caloriesButton.setImageResource(R.drawable.chart_calories_off);
		activity.timeButton.setImageResource(R.drawable.chart_time_off);
		activity.distanceButton.setImageResource(R.drawable.chart_distance_on);
		activity.selectedMetric = 3;
		activity.refreshCharts();
		activity.stepsButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.timeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		activity.distanceButton.setBackgroundColor(Color.WHITE);
		activity.caloriesButton.setBackgroundColor(Color.parseColor("#cccccc"));
	}
}
