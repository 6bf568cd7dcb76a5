/*
 * Selects the month period on the charts screen. It stores period code 2, marks only the month
 * button as on and redraws the charts through refreshCharts.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

import org.norbefen.walk.music.R;

class ChartsMonthClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsMonthClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.selectedPeriod = 2;
		activity.weekButton.setBackgroundResource(R.drawable.chart_period_off);
		activity.monthButton.setBackgroundResource(R.drawable.chart_period_on);
		activity.yearButton.setBackgroundResource(R.drawable.chart_period_off);
		activity.refreshCharts();
	}
}
