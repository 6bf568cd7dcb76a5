/*
 * Tests the charts and history screens against the "cans" shared preferences, which hold totals
 * per weekday, per day of month and per month, plus five history slots. The first test seeds
 * totals directly and clicks through metrics, periods and units. The history tests seed or leave
 * out slots, open walk summaries and delete a walk, checking that later walks move up. The last
 * test records two walks through HomeActi with a shadow accelerometer and checks that both the
 * history and all three chart periods pick them up.
 */
package org.norbefen.walk.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.R;
import org.norbefen.walk.music.fragment.HomeFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/** The charts of the stored totals and the five-walk history. */
@RunWith(RobolectricTestRunner.class)
public class ChartsHistoryTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is private; the same file is what the activities read.
	 */
	private final SharedPreferences cans = app.getSharedPreferences("cans", 0);

	private void putDouble(String key, double value) {
		// The charts expect the raw long bits of a double under these keys, so plain puts would
		// not be read back as distances, times or calories.
		cans.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
	}

	/** Value text and name of bar i. */
	private static String bar(ChartsActi charts, int i) {
		// Each column is a LinearLayout with the value text at child 0 and the label at child 3,
		// so "4200@uto" means value 4200 under label uto.
		LinearLayout column = (LinearLayout) charts.chartLayout.getChildAt(i);
		return ((TextView) column.getChildAt(0)).getText() + "@" + ((TextView) column.getChildAt(3)).getText();
	}

	@Test
	public void chartsShowEachMetricForEachPeriodAndSwitch() {
		// Week and year keys are a label plus a metric, such as "utoKoraci"; month keys are a
		// metric plus a day word, and "koracidrugi" shows below as the bar at index 1, labelled 2.
		cans.edit().putInt("utoKoraci", 4200).putInt("koracidrugi", 1500).putInt("martKoraci", 9000).commit();
		putDouble("utoRastojanje", 3.25);
		putDouble("vremetridesetprvi", 47);
		putDouble("decembarKalorije", 812.4);
		ChartsActi charts = Robolectric.buildActivity(ChartsActi.class).setup().get();

		// Starts on steps per weekday.
		assertEquals(7, charts.chartLayout.getChildCount());
		// The week starts at label pon, index 0; uto is index 1.
		assertEquals("0@pon", bar(charts, 0));
		assertEquals("4200@uto", bar(charts, 1));
		assertEquals(app.getString(R.string.steps), charts.unitText.getText().toString());
		LinearLayout tuesday = (LinearLayout) charts.chartLayout.getChildAt(1);
		// Child 2 is the bar itself, whose layout weight is the raw value 4200.
		assertEquals(4200f, ((LinearLayout.LayoutParams) tuesday.getChildAt(2).getLayoutParams()).weight, 0);

		charts.distanceButton.performClick();
		// The distance metric is number 3.
		assertEquals(3, charts.selectedMetric);
		assertEquals("3.25@uto", bar(charts, 1));
		assertEquals(Color.WHITE, ((ColorDrawable) charts.distanceButton.getBackground()).getColor());
		// The selected metric's button turns white and the others stay #cccccc.
		assertEquals(Color.parseColor("#cccccc"), ((ColorDrawable) charts.stepsButton.getBackground()).getColor());

		charts.monthButton.performClick();
		// The metric picked last, distance, stays selected across a period switch, so steps is
		// clicked again.
		charts.stepsButton.performClick();
		assertEquals(31, charts.chartLayout.getChildCount());
		assertEquals("1500@2", bar(charts, 1));
		charts.timeButton.performClick();
		// The value 47 stored under the last day word is bar index 30, labelled 31.
		assertEquals("47@31", bar(charts, 30));
		assertEquals(app.getString(R.string.min), charts.unitText.getText().toString());

		charts.yearButton.performClick();
		charts.stepsButton.performClick();
		assertEquals(12, charts.chartLayout.getChildCount());
		assertEquals("9000@mart", bar(charts, 2));
		charts.caloriesButton.performClick();
		// 812.4 calories show as 812, with no decimals.
		assertEquals("812@decembar", bar(charts, 11));

		// Imperial units show the distance in miles.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("jedinica_mere", "Imperial").commit();
		charts.weekButton.performClick();
		charts.distanceButton.performClick();
		// 3.25 km times about 0.6214 gives 2.0195, shown with two decimals as 2.02.
		assertEquals("2.02@uto", bar(charts, 1));
		assertEquals(app.getString(R.string.mi), charts.unitText.getText().toString());

		charts.findViewById(R.id.charts_close).performClick();
		assertTrue(charts.isFinishing());
	}

	private void putWalk(int slot, int steps, String date) {
		String h = "history" + slot;
		// Step is the only int; every other field is a string built from the slot number, so a
		// walk can be recognised after it moves: slot 3 has lowSpeed "3", mediumSpeed "13",
		// highSpeed "23", maxSpeed "3.9" and ritam "103".
		cans.edit().putInt(h + "Step", steps).putString(h + "Distance", slot + ".50").putString(h + "Time", slot + "0.00")
				.putString(h + "Calories", slot + "1.0").putString(h + "Date", date).putString(h + "startTime", "10:0" + slot)
				.putString(h + "stopTime", "11:0" + slot).putString(h + "lowSpeed", "" + slot).putString(h + "mediumSpeed", "" + (slot + 10))
				.putString(h + "highSpeed", "" + (slot + 20)).putString(h + "maxSpeed", slot + ".9").putString(h + "ritam", "" + (slot + 100))
				.commit();
	}

	private static String row(HistoryActi history, int slot, String field) {
		// Row views are found by name, row<slot>_<field>, through getIdentifier.
		int id = history.getResources().getIdentifier("row" + slot + "_" + field, "id", history.getPackageName());
		return ((TextView) history.findViewById(id)).getText().toString();
	}

	@Test
	public void historyListsOpensAndDeletesWalks() {
		for (int slot = 1; slot <= 5; slot++) {
			// Slot n gets n*1000 steps and a date string made from the slot number.
			putWalk(slot, slot * 1000, "0" + slot + ".05.2026");
		}
		// Gives slot 1 a distance with a unit suffix, and sets "tema" 3, which selects the purple
		// dark background checked below.
		cans.edit().putString("history1Distance", "1.50 km").putInt("tema", 3).commit();
		HistoryActi history = Robolectric.buildActivity(HistoryActi.class).setup().get();

		// An old unit suffix is stripped and written back.
		assertEquals("1.50", cans.getString("history1Distance", null));
		// The screen adds its own units to the stored numbers.
		assertEquals("1000 steps", row(history, 1, "steps"));
		assertEquals("1.50 km", row(history, 1, "distance"));
		assertEquals("20.00 min", row(history, 2, "time"));
		assertEquals("21.0 kcal", row(history, 2, "calories"));
		assertEquals("02.05.2026", row(history, 2, "date"));
		assertEquals("10:02", row(history, 2, "startJ"));
		assertEquals(Color.parseColor(TemaActi.colorPurpleDark),
				((ColorDrawable) history.findViewById(R.id.root_layout_history).getBackground()).getColor());

		history.findViewById(R.id.row2_layout).performClick();
		Intent summary = shadowOf(history).getNextStartedActivity();
		assertEquals(SayActi.class.getName(), summary.getComponent().getClassName());
		assertEquals("2000", summary.getStringExtra("koraci"));
		// The izmedjubrzina extra carries slot 2's mediumSpeed, 2 + 10 = 12.
		assertEquals("12", summary.getStringExtra("izmedjubrzina"));
		assertEquals("102", summary.getStringExtra("ritam"));
		assertEquals("11:02", summary.getStringExtra("stopTime"));

		// Long press, OK: walk 2 goes, 3-5 move up with all their values, slot 5 is empty.
		history.findViewById(R.id.row2_layout).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The deletion goes through the dialog's OK button; the idle lets the refreshed rows land.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Old slot 3 (3000 steps) is now row 2, and old slot 5 (5000 steps) is row 4.
		assertEquals("3000 steps", row(history, 2, "steps"));
		assertEquals("5000 steps", row(history, 4, "steps"));
		assertEquals("04.05.2026", row(history, 3, "date"));
		assertEquals(app.getString(R.string.empty), row(history, 5, "steps"));
		assertEquals("", row(history, 5, "distance"));
		history.findViewById(R.id.row2_layout).performClick();
		summary = shadowOf(history).getNextStartedActivity();
		assertEquals("3000", summary.getStringExtra("koraci"));
		assertEquals("3", summary.getStringExtra("malabrzina"));
		assertEquals("23", summary.getStringExtra("velikabrzina"));
		assertEquals("3.9", summary.getStringExtra("maxBrzina"));
		assertEquals("103", summary.getStringExtra("ritam"));
		// The shift rewrites the stored keys too: slot 4 now holds old slot 5's lowSpeed "5".
		assertEquals("5", cans.getString("history4lowSpeed", null));
		// The empty slot opens nothing.
		history.findViewById(R.id.row5_layout).performClick();
		assertNull(shadowOf(history).getNextStartedActivity());
	}

	@Test
	public void noWalksShowEmptySlotsAndZeroBars() {
		// With no walks stored, every slot reads as empty.
		HistoryActi empty = Robolectric.buildActivity(HistoryActi.class).setup().get();
		for (int slot = 1; slot <= 5; slot++) {
			assertEquals(app.getString(R.string.empty), row(empty, slot, "steps"));
		}
		empty.findViewById(R.id.row1_layout).performClick();
		assertNull(shadowOf(empty).getNextStartedActivity());
		ChartsActi charts = Robolectric.buildActivity(ChartsActi.class).setup().get();
		// Bar index 6, labelled ned, is the last weekday and holds 0.
		assertEquals("0@ned", bar(charts, 6));
	}

	@Test
	public void stoppedWalksShowInHistoryAndAddToTheChartTotals() {
		// An accelerometer, an enabled GPS provider and the location permission let HomeActi start
		// a walk.
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Earlier walks of this week, month and year, on other days, saved as their totals.
		Calendar now = Calendar.getInstance(Locale.GERMANY);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); (d + 5) % 7 turns Monday (2) into 0
		// and Sunday (1) into 6, the chart's order from pon to ned. Day and month become
		// zero-based bar indices.
		int weekday = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7, day = now.get(Calendar.DAY_OF_MONTH) - 1,
				month = now.get(Calendar.MONTH);
		// The stored week, month and year equal the current ones; each seeded total sits on the
		// index after today, wrapping at the end, so the test can tell it from today's bar.
		cans.edit().putInt("week", now.get(Calendar.WEEK_OF_YEAR)).putInt("month", month).putInt("year", now.get(Calendar.YEAR))
				.putInt(app.getResources().getResourceEntryName(ChartsActi.WEEK[(weekday + 1) % 7]) + "Koraci", 100)
				.putInt("koraci" + ChartsActi.DAYS[(day + 1) % 31], 200)
				.putInt(app.getResources().getResourceEntryName(ChartsActi.YEAR[(month + 1) % 12]) + "Koraci", 300).commit();

		int[] steps = { 3, 5 };
		for (int w = 0; w < steps.length; w++) {
			ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
			// The static flag lets the start button begin a walk.
			HomeFragment.readyToStart = true;
			HomeActi home = Robolectric.buildActivity(HomeActi.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			home.findViewById(R.id.home_start_button).performClick();
			// Each step is a jolt up and back (two half steps); the first event only seeds.
			for (int event = 0; event <= 2 * steps[w]; event++) {
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
						.setValues(new float[] { 0, 0, event % 2 == 1 ? 9 : 0 }).setTimestamp(1).build());
			}
			home.findViewById(R.id.home_stop_button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}

		HistoryActi history = Robolectric.buildActivity(HistoryActi.class).setup().get();
		// The latest walk takes slot 1, so 5 steps is above 3.
		assertEquals("5 steps", row(history, 1, "steps"));
		assertEquals("3 steps", row(history, 2, "steps"));
		assertEquals(app.getString(R.string.empty), row(history, 3, "steps"));
		history.findViewById(R.id.row2_layout).performClick();
		assertEquals("3", shadowOf(history).getNextStartedActivity().getStringExtra("koraci"));

		ChartsActi charts = Robolectric.buildActivity(ChartsActi.class).setup().get();
		int[][] expected = { new int[7], new int[31], new int[12] };
		int[] today = { weekday, day, month };
		View[] periods = { charts.weekButton, charts.monthButton, charts.yearButton };
		for (int p = 0; p < 3; p++) {
			// Today's bar holds 3 + 5 = 8 in every period; the next index holds the seeded 100,
			// 200 or 300 for week, month and year.
			expected[p][today[p]] = 8;
			expected[p][(today[p] + 1) % expected[p].length] = 100 * (p + 1);
			periods[p].performClick();
			for (int i = 0; i < expected[p].length; i++) {
				assertEquals(expected[p][i] + "", bar(charts, i).split("@")[0]);
			}
		}
	}
}
