package org.norbefen.walk.music.activity;

import android.view.View;

class ChartsPeriodOneClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsPeriodOneClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// selectedPeriod must be set before refreshCharts reads it. The pressed button gets the
		// first drawable.
		activity.selectedPeriod = 1;
		activity.periodOneButton.setBackgroundResource(2130837588);
		activity.periodTwoButton.setBackgroundResource(2130837589);
		activity.periodThreeButton.setBackgroundResource(2130837589);
		activity.refreshCharts();
	}
}
