package org.norbefen.walk.music.activity;

import android.view.View;

class ChartsPeriodThreeClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsPeriodThreeClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Period 3 is set before the refresh so the charts use it.
		activity.selectedPeriod = 3;
		activity.periodOneButton.setBackgroundResource(2130837589);
		activity.periodTwoButton.setBackgroundResource(2130837589);
		activity.periodThreeButton.setBackgroundResource(2130837588);
		activity.refreshCharts();
	}
}
