package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import org.norbefen.walk.music.R;

/**
 * Bar charts of the totals HomeFragment keeps in "cans": metric 1-4 = steps, time, distance,
 * calories; period 1-3 = week (per weekday), month (per day of month), year (per month).
 */
public class ChartsActi extends Activity {

	int selectedMetric = 1, selectedPeriod = 1;
	ImageView stepsButton, timeButton, distanceButton, caloriesButton;
	View weekButton, monthButton, yearButton;
	LinearLayout chartLayout;
	TextView unitText;

	// The weekday and month key prefixes are the names of their label strings.
	static final int[] WEEK = { R.string.pon, R.string.uto, R.string.sre, R.string.cet, R.string.pet,
			R.string.sub, R.string.ned };
	static final int[] YEAR = { R.string.januar, R.string.februar, R.string.mart, R.string.april,
			R.string.maj, R.string.jun, R.string.jul, R.string.avgust, R.string.septembar,
			R.string.oktobar, R.string.novembar, R.string.decembar };
	static final String[] DAYS = { "prvi", "drugi", "treci", "cetvrti", "peti", "sesti", "sedmi",
			"osmi", "deveti", "deseti", "jedanaesti", "dvanaesti", "trinaesti", "cetrnaesti",
			"petnaesti", "sesnaesti", "sedamnaesti", "osamnaesti", "devetnaesti", "dvadeseti",
			"dvadesetprvi", "dvadesetdrugi", "dvadesettreci", "dvadesetcetvrti", "dvadesetpeti",
			"dvadesetsesti", "dvadesetsedmi", "dvadesetosmi", "dvadesetdeveti", "trideseti",
			"tridesetprvi" };
	static final String[] FIELDS = { "Koraci", "Vreme", "Rastojanje", "Kalorije" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charts_shape);

		stepsButton = (ImageView) findViewById(R.id.charts_steps);
		timeButton = (ImageView) findViewById(R.id.charts_time);
		distanceButton = (ImageView) findViewById(R.id.charts_distance);
		caloriesButton = (ImageView) findViewById(R.id.charts_calories);
		weekButton = findViewById(R.id.charts_week);
		monthButton = findViewById(R.id.charts_month);
		yearButton = findViewById(R.id.charts_year);
		chartLayout = (LinearLayout) findViewById(R.id.charts_bars);
		unitText = (TextView) findViewById(R.id.charts_unit);

		stepsButton.setOnClickListener(new ChartsStepsClick(this));
		timeButton.setOnClickListener(new ChartsTimeClick(this));
		distanceButton.setOnClickListener(new ChartsDistanceClick(this));
		caloriesButton.setOnClickListener(new ChartsCaloriesClick(this));
		weekButton.setOnClickListener(new ChartsWeekClick(this));
		monthButton.setOnClickListener(new ChartsMonthClick(this));
		yearButton.setOnClickListener(new ChartsYearClick(this));
		findViewById(R.id.charts_close).setOnClickListener(new ChartsCloseClick(this));

		// Starts on steps for the week.
		stepsButton.performClick();
		weekButton.performClick();
	}

	/**
	 * Redraws the bars of selectedMetric over selectedPeriod, one column per weekday, day of
	 * month or month, each with its value on top and its name below.
	 */
	void refreshCharts() {
		SharedPreferences prefs = getSharedPreferences("cans", MODE_PRIVATE);
		boolean metric = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("jedinica_mere", "Metric").equalsIgnoreCase("Metric");
		String field = FIELDS[selectedMetric - 1];
		int count = selectedPeriod == 1 ? 7 : (selectedPeriod == 2 ? 31 : 12);
		double[] values = new double[count];
		String[] labels = new String[count];
		double max = 0;
		for (int i = 0; i < count; i++) {
			String key;
			if (selectedPeriod == 2) {
				// Day-of-month keys put the field first, in lower case.
				key = field.toLowerCase(Locale.US) + DAYS[i];
				labels[i] = "" + (i + 1);
			} else {
				int name = selectedPeriod == 1 ? WEEK[i] : YEAR[i];
				key = getResources().getResourceEntryName(name) + field;
				labels[i] = getString(name);
			}
			// Steps are ints; the other totals are doubles kept as long bits.
			values[i] = selectedMetric == 1 ? prefs.getInt(key, 0)
					: Double.longBitsToDouble(prefs.getLong(key, 0));
			if (selectedMetric == 3 && !metric) {
				values[i] *= 0.621371;
			}
			max = Math.max(max, values[i]);
		}
		int[] units = { R.string.steps, R.string.min, metric ? R.string.km : R.string.mi, R.string.kcal };
		unitText.setText(units[selectedMetric - 1]);

		chartLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			LinearLayout column = new LinearLayout(this);
			column.setOrientation(LinearLayout.VERTICAL);
			chartLayout.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			column.addView(label(String.format(Locale.US, selectedMetric == 3 ? "%.2f" : "%.0f", values[i])));
			// The bar and the space above it share the height as value : (max - value).
			column.addView(new View(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) (max - values[i])));
			View bar = new View(this);
			bar.setBackgroundColor(Color.parseColor("#3F7FBF"));
			column.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) values[i]));
			column.addView(label(labels[i]));
		}
	}

	private TextView label(String text) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextSize(selectedPeriod == 2 ? 6 : 10);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		view.setSingleLine();
		return view;
	}
}
