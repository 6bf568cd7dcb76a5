/*
 * Switches ChartsActi to the year view: twelve columns, one per month. Each key is a month's
 * resource entry name plus the field, and only the year button gets the on drawable.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

import org.norbefen.walk.music.R;

class ChartsYearClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsYearClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Period 3 is set before the refresh so the charts use it.
		activity.selectedPeriod = 3;
		activity.weekButton.setBackgroundResource(R.drawable.chart_period_off);
		activity.monthButton.setBackgroundResource(R.drawable.chart_period_off);
		activity.yearButton.setBackgroundResource(R.drawable.chart_period_on);
		activity.refreshCharts();
	}
}
