/*
 * Selects the week period on the charts screen. It stores period code 1, marks only the week
 * button as on and redraws the charts through refreshCharts.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

import org.norbefen.walk.music.R;

class ChartsWeekClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsWeekClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.selectedPeriod = 1;
		activity.weekButton.setBackgroundResource(R.drawable.chart_period_on);
		activity.monthButton.setBackgroundResource(R.drawable.chart_period_off);
		activity.yearButton.setBackgroundResource(R.drawable.chart_period_off);
		activity.refreshCharts();
	}
}
