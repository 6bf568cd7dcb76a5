package org.norbefen.walk.music.activity;

import android.view.View;

class ChartsPeriodTwoClick implements View.OnClickListener {
	final ChartsActi activity;

	ChartsPeriodTwoClick(ChartsActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Period 2 is marked selected; the other two buttons get the second drawable.
		activity.selectedPeriod = 2;
		activity.periodOneButton.setBackgroundResource(2130837589);
		activity.periodTwoButton.setBackgroundResource(2130837588);
		activity.periodThreeButton.setBackgroundResource(2130837589);
		activity.refreshCharts();
	}
}
