/*
 * Shows the last five walk records kept as numbered keys (history1… to history5…) in a private
 * preferences file, and lets the user open one record or remove it. onCreate binds the five rows,
 * opens the preference files, reads the unit setting and calls loadHistory. loadHistory reads
 * every slot into the record fields, rewrites old values that still carry a unit, and fills the
 * rows. shiftRecords removes a slot by moving later slots up, then calls loadHistory again;
 * openDetails passes one slot to SayActi. onResume colours the screen from a stored theme number.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import org.norbefen.walk.music.R;

/**
 * The five history slots are kept as parallel numbered fields, not arrays, so every per-slot step
 * below is written out five times. A change to how one slot is handled must be repeated for the
 * other four to keep the rows consistent.
 */
public class HistoryActi extends Activity {
	/**
	 * Row text views, bound once in onCreate. The digit in each name matches the rowN ids in the
	 * layout and the historyN preference keys, so slot 1 is the top row.
	 */
	private TextView record1StepsView, record2StepsView, record3StepsView,
			record4StepsView, record5StepsView;
	private TextView record1TimeView, record2TimeView, record3TimeView,
			record4TimeView, record5TimeView;
	private TextView record1CaloriesView, record2CaloriesView,
			record3CaloriesView, record4CaloriesView, record5CaloriesView;
	private TextView record1DateView, record2DateView, record3DateView,
			record4DateView, record5DateView;
	private TextView record1StartView, record2StartView, record3StartView,
			record4StartView, record5StartView;
	private TextView record1DistanceView, record2DistanceView,
			record3DistanceView, record4DistanceView, record5DistanceView;

	/**
	 * Row containers that take the theme colours and the click and long-click listeners;
	 * rootLayout is the background behind all five rows.
	 */
	private RelativeLayout row1Layout, row2Layout, row3Layout, row4Layout,
			row5Layout;
	private LinearLayout rootLayout;

	/**
	 * History values and the "tema" theme number share the file named by prefsName; applyTheme
	 * opens that file again by name instead of using this field.
	 */
	private SharedPreferences historyPrefs;
	/**
	 * Default preference file, read only in onCreate for the unit setting and the date setting.
	 */
	private SharedPreferences defaultPrefs;

	/**
	 * Compared with "Metric" ignoring case; any other stored value makes loadHistory convert the
	 * stored distance to miles for display.
	 */
	private String measureUnit;

	/**
	 * Steps are kept as an int and every other slot value as a string. An absent key reads as 0 or
	 * "0", which loadHistory and openDetails treat as the mark of an empty slot.
	 */
	private int record1Steps, record2Steps, record3Steps, record4Steps,
			record5Steps;
	private String record1Distance, record2Distance, record3Distance,
			record4Distance, record5Distance;
	private String record1Time, record2Time, record3Time, record4Time,
			record5Time;
	private String record1Calories, record2Calories, record3Calories,
			record4Calories, record5Calories;
	private String record1Date, record2Date, record3Date, record4Date,
			record5Date;
	private String record1StartTime, record2StartTime, record3StartTime,
			record4StartTime, record5StartTime;
	private String record1StopTime, record2StopTime, record3StopTime,
			record4StopTime, record5StopTime;

	/**
	 * Speed and rhythm values are loaded for each slot but never shown in the rows; only
	 * openDetails uses them, copying them into the extras.
	 */
	private String record1LowSpeed, record2LowSpeed, record3LowSpeed,
			record4LowSpeed, record5LowSpeed;
	private String record1MediumSpeed, record2MediumSpeed, record3MediumSpeed,
			record4MediumSpeed, record5MediumSpeed;
	private String record1HighSpeed, record2HighSpeed, record3HighSpeed,
			record4HighSpeed, record5HighSpeed;
	private String record1MaxSpeed, record2MaxSpeed, record3MaxSpeed,
			record4MaxSpeed, record5MaxSpeed;
	private String record1Rhythm, record2Rhythm, record3Rhythm, record4Rhythm,
			record5Rhythm;

	/**
	 * Name of the private preference file that holds both the history slots and the theme number.
	 */
	private String prefsName = "cans";
	private int themeIndex;
	private String dateFormat;

	/**
	 * Reads all five slots from historyPrefs into the record fields, strips units from distance,
	 * time and calories, then fills each row. It dereferences the views, historyPrefs and
	 * measureUnit, so onCreate calls it only after setting those up; shiftRecords calls it again
	 * after rewriting the preferences so the rows match the stored data.
	 */
	private void loadHistory() {

		// A missing step count reads as 0. It is still shown as "0" plus the steps label when the
		// slot's time and date are present.
		record1Steps = historyPrefs.getInt("history1Step", 0);
		record2Steps = historyPrefs.getInt("history2Step", 0);
		record3Steps = historyPrefs.getInt("history3Step", 0);
		record4Steps = historyPrefs.getInt("history4Step", 0);
		record5Steps = historyPrefs.getInt("history5Step", 0);

		record1Distance = historyPrefs.getString("history1Distance", "0");
		record2Distance = historyPrefs.getString("history2Distance", "0");
		record3Distance = historyPrefs.getString("history3Distance", "0");
		record4Distance = historyPrefs.getString("history4Distance", "0");
		record5Distance = historyPrefs.getString("history5Distance", "0");

		// ne bi trebalo da ima jedinice mere
		if (record1Distance.contains("km") || record1Distance.contains("mi")
				|| record1Distance.contains("км")
				|| record1Distance.contains("ми")) {
			// The contains test above scans the whole string, so "12mi" also enters this block;
			// only the split and the exact unit check below decide whether the value is rewritten.
			try {
				String broj = null;
				// Only the form "number space unit" is rewritten; for example "3.25 km" becomes
				// "3.25" and is stored back, so later loads skip this block. A value with no
				// space, such as "3.25km", gives a one-element array. Reading parts[1] then throws,
				// the exception is swallowed, and the value stays as read.
				String[] parts = record1Distance.split(" ");
				broj = parts[0];
				// Only parts[1] is compared, ignoring case, so "3.25 KM" is accepted. A third
				// part, as in "3.25 km x", is ignored, and the value becomes "3.25".
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("km")
							|| parts[1].equalsIgnoreCase("mi")
							|| parts[1].equalsIgnoreCase("км")
							|| parts[1].equalsIgnoreCase("ми")) {
						record1Distance = broj;
						// Storing the stripped number means the next load finds no unit and skips
						// this block. apply() updates the in-memory preferences at once and writes
						// to disk in the background.
						historyPrefs.edit()
								.putString("history1Distance", broj).apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		// ne bi trebalo da ima jedinice mere
		if (record2Distance.contains("km") || record2Distance.contains("mi")
				|| record2Distance.contains("км")
				|| record2Distance.contains("ми")) {
			// Same rewrite as slot 1, for the history2Distance key: "2.5 mi" is stored back as
			// "2.5".
			try {
				String broj = null;
				String[] parts = record2Distance.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("km")
							|| parts[1].equalsIgnoreCase("mi")
							|| parts[1].equalsIgnoreCase("км")
							|| parts[1].equalsIgnoreCase("ми")) {
						record2Distance = broj;
						historyPrefs.edit()
								.putString("history2Distance", broj).apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		// ne bi trebalo da ima jedinice mere
		if (record3Distance.contains("km") || record3Distance.contains("mi")
				|| record3Distance.contains("км")
				|| record3Distance.contains("ми")) {
			// Same rewrite for slot 3; a value without a space throws on parts[1], the catch
			// swallows it, and the value is kept as read.
			try {
				String broj = null;
				String[] parts = record3Distance.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("km")
							|| parts[1].equalsIgnoreCase("mi")
							|| parts[1].equalsIgnoreCase("км")
							|| parts[1].equalsIgnoreCase("ми")) {
						record3Distance = broj;
						historyPrefs.edit()
								.putString("history3Distance", broj).apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		// ne bi trebalo da ima jedinice mere
		if (record4Distance.contains("km") || record4Distance.contains("mi")
				|| record4Distance.contains("км")
				|| record4Distance.contains("ми")) {
			// Same rewrite for slot 4 under history4Distance.
			try {
				String broj = null;
				String[] parts = record4Distance.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("km")
							|| parts[1].equalsIgnoreCase("mi")
							|| parts[1].equalsIgnoreCase("км")
							|| parts[1].equalsIgnoreCase("ми")) {
						record4Distance = broj;
						historyPrefs.edit()
								.putString("history4Distance", broj).apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		// ne bi trebalo da ima jedinice mere
		if (record5Distance.contains("km") || record5Distance.contains("mi")
				|| record5Distance.contains("км")
				|| record5Distance.contains("ми")) {
			// Same rewrite for slot 5 under history5Distance.
			try {
				String broj = null;
				String[] parts = record5Distance.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("km")
							|| parts[1].equalsIgnoreCase("mi")
							|| parts[1].equalsIgnoreCase("км")
							|| parts[1].equalsIgnoreCase("ми")) {
						record5Distance = broj;
						historyPrefs.edit()
								.putString("history5Distance", broj).apply();
					}
				}
			} catch (Exception ee) {
			}
		}

		// Times get the same treatment with "min" or "мин" as the unit; for example "42 min" is
		// saved back as "42" under the same key.
		record1Time = historyPrefs.getString("history1Time", "0");
		record2Time = historyPrefs.getString("history2Time", "0");
		record3Time = historyPrefs.getString("history3Time", "0");
		record4Time = historyPrefs.getString("history4Time", "0");
		record5Time = historyPrefs.getString("history5Time", "0");

		if (record1Time.contains("min") || record1Time.contains("мин")) {
			try {
				String broj = null;
				String[] parts = record1Time.split(" ");
				broj = parts[0];
				// A value with no space, such as "42min", has no parts[1]. The exception is
				// swallowed and the time stays as read, unit included.
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("min")
							|| parts[1].equalsIgnoreCase("мин")) {
						record1Time = broj;
						historyPrefs.edit().putString("history1Time", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		if (record2Time.contains("min") || record2Time.contains("мин")) {
			// Same rewrite for slot 2 under history2Time.
			try {
				String broj = null;
				String[] parts = record2Time.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("min")
							|| parts[1].equalsIgnoreCase("мин")) {
						record2Time = broj;
						historyPrefs.edit().putString("history2Time", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		if (record3Time.contains("min") || record3Time.contains("мин")) {
			// Same rewrite for slot 3 under history3Time.
			try {
				String broj = null;
				String[] parts = record3Time.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("min")
							|| parts[1].equalsIgnoreCase("мин")) {
						record3Time = broj;
						historyPrefs.edit().putString("history3Time", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		if (record4Time.contains("min") || record4Time.contains("мин")) {
			// Same rewrite for slot 4 under history4Time.
			try {
				String broj = null;
				String[] parts = record4Time.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("min")
							|| parts[1].equalsIgnoreCase("мин")) {
						record4Time = broj;
						historyPrefs.edit().putString("history4Time", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		if (record5Time.contains("min") || record5Time.contains("мин")) {
			// Same rewrite for slot 5 under history5Time.
			try {
				String broj = null;
				String[] parts = record5Time.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("min")
							|| parts[1].equalsIgnoreCase("мин")) {
						record5Time = broj;
						historyPrefs.edit().putString("history5Time", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}

		// Calories follow the same rule with "kcal" or "ккал": "180 kcal" becomes "180" and is
		// saved back under the same key.
		record1Calories = historyPrefs.getString("history1Calories", "0");
		record2Calories = historyPrefs.getString("history2Calories", "0");
		record3Calories = historyPrefs.getString("history3Calories", "0");
		record4Calories = historyPrefs.getString("history4Calories", "0");
		record5Calories = historyPrefs.getString("history5Calories", "0");

		if (record1Calories.contains("kcal")
				|| record1Calories.contains("ккал")) {
			try {
				String broj = null;
				String[] parts = record1Calories.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("kcal")
							|| parts[1].equalsIgnoreCase("ккал")) {
						record1Calories = broj;
						historyPrefs.edit().putString("history1Calories", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		if (record2Calories.contains("kcal")
				|| record2Calories.contains("ккал")) {
			// Same rewrite for slot 2 under history2Calories; a value with no space is left
			// unchanged by the swallowed exception.
			try {
				String broj = null;
				String[] parts = record2Calories.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("kcal")
							|| parts[1].equalsIgnoreCase("ккал")) {
						record2Calories = broj;
						historyPrefs.edit().putString("history2Calories", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		if (record3Calories.contains("kcal")
				|| record3Calories.contains("ккал")) {
			try {
				String broj = null;
				String[] parts = record3Calories.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("kcal")
							|| parts[1].equalsIgnoreCase("ккал")) {
						record3Calories = broj;
						historyPrefs.edit().putString("history3Calories", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		if (record4Calories.contains("kcal")
				|| record4Calories.contains("ккал")) {
			// Same rewrite for slot 4 under history4Calories.
			try {
				String broj = null;
				String[] parts = record4Calories.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("kcal")
							|| parts[1].equalsIgnoreCase("ккал")) {
						record4Calories = broj;
						historyPrefs.edit().putString("history4Calories", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}
		if (record5Calories.contains("kcal")
				|| record5Calories.contains("ккал")) {
			try {
				String broj = null;
				String[] parts = record5Calories.split(" ");
				broj = parts[0];
				if (parts[1] != null) {
					if (parts[1].equalsIgnoreCase("kcal")
							|| parts[1].equalsIgnoreCase("ккал")) {
						record5Calories = broj;
						historyPrefs.edit().putString("history5Calories", broj)
								.apply();
					}
				}
			} catch (Exception ee) {
			}
		}

		// Date, start time and stop time are read as stored, with no unit stripping. Start time
		// appears in the row. Stop time is used only by openDetails to decide whether a slot can
		// be opened.
		record1Date = historyPrefs.getString("history1Date", "0");
		record2Date = historyPrefs.getString("history2Date", "0");
		record3Date = historyPrefs.getString("history3Date", "0");
		record4Date = historyPrefs.getString("history4Date", "0");
		record5Date = historyPrefs.getString("history5Date", "0");

		record1StartTime = historyPrefs.getString("history1startTime", "0");
		record2StartTime = historyPrefs.getString("history2startTime", "0");
		record3StartTime = historyPrefs.getString("history3startTime", "0");
		record4StartTime = historyPrefs.getString("history4startTime", "0");
		record5StartTime = historyPrefs.getString("history5startTime", "0");

		record1StopTime = historyPrefs.getString("history1stopTime", "0");
		record2StopTime = historyPrefs.getString("history2stopTime", "0");
		record3StopTime = historyPrefs.getString("history3stopTime", "0");
		record4StopTime = historyPrefs.getString("history4stopTime", "0");
		record5StopTime = historyPrefs.getString("history5stopTime", "0");

		// Speed values are plain strings defaulting to "0"; they are not parsed or checked here.
		record1LowSpeed = historyPrefs.getString("history1lowSpeed", "0");
		record2LowSpeed = historyPrefs.getString("history2lowSpeed", "0");
		record3LowSpeed = historyPrefs.getString("history3lowSpeed", "0");
		record4LowSpeed = historyPrefs.getString("history4lowSpeed", "0");
		record5LowSpeed = historyPrefs.getString("history5lowSpeed", "0");

		record1MediumSpeed = historyPrefs.getString("history1mediumSpeed", "0");
		record2MediumSpeed = historyPrefs.getString("history2mediumSpeed", "0");
		record3MediumSpeed = historyPrefs.getString("history3mediumSpeed", "0");
		record4MediumSpeed = historyPrefs.getString("history4mediumSpeed", "0");
		record5MediumSpeed = historyPrefs.getString("history5mediumSpeed", "0");

		record1HighSpeed = historyPrefs.getString("history1highSpeed", "0");
		record2HighSpeed = historyPrefs.getString("history2highSpeed", "0");
		record3HighSpeed = historyPrefs.getString("history3highSpeed", "0");
		record4HighSpeed = historyPrefs.getString("history4highSpeed", "0");
		record5HighSpeed = historyPrefs.getString("history5highSpeed", "0");

		record1MaxSpeed = historyPrefs.getString("history1maxSpeed", "0");
		record2MaxSpeed = historyPrefs.getString("history2maxSpeed", "0");
		record3MaxSpeed = historyPrefs.getString("history3maxSpeed", "0");
		record4MaxSpeed = historyPrefs.getString("history4maxSpeed", "0");
		record5MaxSpeed = historyPrefs.getString("history5maxSpeed", "0");

		// Rhythm is stored under keys ending in "ritam"; shiftRecords moves the values using the
		// same suffix, so both places must change together.
		record1Rhythm = historyPrefs.getString("history1ritam", "0");
		record2Rhythm = historyPrefs.getString("history2ritam", "0");
		record3Rhythm = historyPrefs.getString("history3ritam", "0");
		record4Rhythm = historyPrefs.getString("history4ritam", "0");
		record5Rhythm = historyPrefs.getString("history5ritam", "0");

		// A slot counts as empty when its time or date is "0" or empty; steps, distance and
		// calories are not tested. An empty row shows only the R.string.empty text and blanks the
		// other five views. Blanking matters after a deletion, since these views still hold the
		// text of the record that used to be in this row.
		if (record1Time.equalsIgnoreCase("0") || (record1Time.equalsIgnoreCase("")
				|| record1Date.equalsIgnoreCase("0") || record1Date.equalsIgnoreCase(""))) {
			record1StepsView.setText(getResources().getString(R.string.empty));
			record1DistanceView.setText("");
			record1TimeView.setText("");
			record1DateView.setText("");
			record1CaloriesView.setText("");
			record1StartView.setText("");
		} else {
			// Steps are stored without a unit, so the label is appended here. Distance, time and
			// calories were stripped above and get their unit appended the same way.
			record1StepsView.setText(record1Steps + " "
					+ getResources().getString(R.string.steps));

			if (measureUnit.equalsIgnoreCase("Metric")) {
				record1DistanceView.setText(record1Distance + " "
						+ getResources().getString(R.string.km));
			} else {
				// The stored distance is taken as kilometres and scaled by 0.621371: "3.25" gives
				// 2.01945575, shown as "2.02" plus the mile label. Locale.US keeps a dot as the
				// decimal mark whatever the device locale is.
				try {
					double distance = Double.parseDouble(record1Distance);
					distance = 0.621371 * distance;
					record1DistanceView.setText(String.format(Locale.US, "%.2f", distance) + " "
							+ getResources().getString(R.string.mi));
				} catch (Exception ee) {
					// A distance that does not parse as a double, such as one still carrying a
					// unit, is shown as a bare "0" without a label.
					record1DistanceView.setText("0");
				}
			}
			record1TimeView.setText(record1Time + " "
					+ getResources().getString(R.string.min));
			// Date and start time are shown exactly as stored; the "" prefix only makes the value
			// into text.
			record1DateView.setText("" + record1Date);
			record1CaloriesView.setText(record1Calories + " "
					+ getResources().getString(R.string.kcal));
			record1StartView.setText("" + record1StartTime);
		}

		// Same empty test and row filling as slot 1, applied to the second row and the history2
		// values.
		if (record2Time.equalsIgnoreCase("0") || (record2Time.equalsIgnoreCase("")
				|| record2Date.equalsIgnoreCase("0") || record2Date.equalsIgnoreCase(""))) {
			record2StepsView.setText(getResources().getString(R.string.empty));
			record2DistanceView.setText("");
			record2TimeView.setText("");
			record2DateView.setText("");
			record2CaloriesView.setText("");
			record2StartView.setText("");
		} else {
			record2StepsView.setText(record2Steps + " "
					+ getResources().getString(R.string.steps));

			if (measureUnit.equalsIgnoreCase("Metric")) {
				record2DistanceView.setText(record2Distance + " "
						+ getResources().getString(R.string.km));
			} else {
				// Same mile conversion as slot 1; e.g. "10" becomes 6.21371, shown as "6.21".
				try {
					double distance = Double.parseDouble(record2Distance);
					distance = 0.621371 * distance;
					record2DistanceView.setText(String.format(Locale.US, "%.2f", distance) + " "
							+ getResources().getString(R.string.mi));
				} catch (Exception ee) {
					record2DistanceView.setText("0");
				}
			}

			record2TimeView.setText(record2Time + " "
					+ getResources().getString(R.string.min));
			record2DateView.setText("" + record2Date);
			record2CaloriesView.setText(record2Calories + " "
					+ getResources().getString(R.string.kcal));
			record2StartView.setText("" + record2StartTime);
		}

		// Same empty test and row filling for the third row; the order of the blanking calls has
		// no effect.
		if (record3Time.equalsIgnoreCase("0") || (record3Time.equalsIgnoreCase("")
				|| record3Date.equalsIgnoreCase("0") || record3Date.equalsIgnoreCase(""))) {
			record3StepsView.setText(getResources().getString(R.string.empty));
			record3StartView.setText("");
			record3DistanceView.setText("");
			record3TimeView.setText("");
			record3DateView.setText("");
			record3CaloriesView.setText("");
		} else {
			record3StepsView.setText(record3Steps + " "
					+ getResources().getString(R.string.steps));

			if (measureUnit.equalsIgnoreCase("Metric")) {
				record3DistanceView.setText(record3Distance + " "
						+ getResources().getString(R.string.km));
			} else {
				// Same mile conversion; a parse failure shows a bare "0".
				try {
					double distance = Double.parseDouble(record3Distance);
					distance = 0.621371 * distance;
					record3DistanceView.setText(String.format(Locale.US, "%.2f", distance) + " "
							+ getResources().getString(R.string.mi));
				} catch (Exception ee) {
					record3DistanceView.setText("0");
				}
			}
			record3TimeView.setText(record3Time + " "
					+ getResources().getString(R.string.min));
			record3DateView.setText("" + record3Date);
			record3CaloriesView.setText(record3Calories + " "
					+ getResources().getString(R.string.kcal));
			record3StartView.setText("" + record3StartTime);
		}

		// Same empty test and row filling for the fourth row.
		if (record4Time.equalsIgnoreCase("0") || (record4Time.equalsIgnoreCase("")
				|| record4Date.equalsIgnoreCase("0") || record4Date.equalsIgnoreCase(""))) {
			record4StepsView.setText(getResources().getString(R.string.empty));
			record4StartView.setText("");
			record4DistanceView.setText("");
			record4TimeView.setText("");
			record4DateView.setText("");
			record4CaloriesView.setText("");
		} else {
			record4StepsView.setText(record4Steps + " "
					+ getResources().getString(R.string.steps));

			if (measureUnit.equalsIgnoreCase("Metric")) {
				record4DistanceView.setText(record4Distance + " "
						+ getResources().getString(R.string.km));
			} else {
				try {
					double distance = Double.parseDouble(record4Distance);
					distance = 0.621371 * distance;
					record4DistanceView.setText(String.format(Locale.US, "%.2f", distance) + " "
							+ getResources().getString(R.string.mi));
				} catch (Exception ee) {
					record4DistanceView.setText("0");
				}
			}
			record4TimeView.setText(record4Time + " "
					+ getResources().getString(R.string.min));
			record4DateView.setText("" + record4Date);
			record4CaloriesView.setText(record4Calories + " "
					+ getResources().getString(R.string.kcal));
			record4StartView.setText("" + record4StartTime);
		}

		// Same empty test and row filling for the fifth row, which shiftRecords always leaves with
		// time and date "0" after a removal, so it shows as empty.
		if (record5Time.equalsIgnoreCase("0") || (record5Time.equalsIgnoreCase("")
				|| record5Date.equalsIgnoreCase("0") || record5Date.equalsIgnoreCase(""))) {
			record5StepsView.setText(getResources().getString(R.string.empty));
			record5StartView.setText("");
			record5DistanceView.setText("");
			record5TimeView.setText("");
			record5DateView.setText("");
			record5CaloriesView.setText("");
		} else {
			record5StepsView.setText(record5Steps + " "
					+ getResources().getString(R.string.steps));

			if (measureUnit.equalsIgnoreCase("Metric")) {
				record5DistanceView.setText(record5Distance + " "
						+ getResources().getString(R.string.km));
			} else {
				try {
					double distance = Double.parseDouble(record5Distance);
					distance = 0.621371 * distance;
					record5DistanceView.setText(String.format(Locale.US, "%.2f", distance) + " " + getResources().getString(R.string.mi));
				} catch (Exception ee) {
					record5DistanceView.setText("0");
				}
			}
			record5TimeView.setText(record5Time + " "
					+ getResources().getString(R.string.min));
			record5DateView.setText("" + record5Date);
			record5CaloriesView.setText(record5Calories + " "
					+ getResources().getString(R.string.kcal));
			record5StartView.setText("" + record5StartTime);
		}
	}

	/**
	 * Colours the root and the five rows from the stored "tema" number. Each case pairs one
	 * background colour with one row colour, both from TemaActi strings parsed by
	 * Color.parseColor, which throws on text it cannot parse. A number outside 1 to 8 matches no
	 * case and leaves the colours from the layout or from an earlier call.
	 */
	private void applyTheme() {

		// Read again on every call, so a theme changed elsewhere shows when this screen resumes; 1
		// is the value used when the key has never been written.
		themeIndex = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("tema", 1);

		switch (themeIndex) {
		// Theme 1, the fallback for an unset key: a light gray background with white rows.
		case 1:
			rootLayout.setBackgroundColor(Color
					.parseColor(TemaActi.colorGrayLight));
			row1Layout.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			row2Layout.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			row3Layout.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			row4Layout.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			row5Layout.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			break;
		// Themes 2 to 8 follow the same pattern: a darker background for the root and one lighter
		// colour shared by all five rows.
		case 2:
			rootLayout.setBackgroundColor(Color.parseColor(TemaActi.colorCyan));
			row1Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorCyanLight));
			row2Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorCyanLight));
			row3Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorCyanLight));
			row4Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorCyanLight));
			row5Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorCyanLight));
			break;
		case 3:
			rootLayout.setBackgroundColor(Color
					.parseColor(TemaActi.colorPurpleDark));
			row1Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorPinkLight));
			row2Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorPinkLight));
			row3Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorPinkLight));
			row4Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorPinkLight));
			row5Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorPinkLight));
			break;
		case 4:
			rootLayout.setBackgroundColor(Color
					.parseColor(TemaActi.colorGrayBeige));
			row1Layout.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			row2Layout.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			row3Layout.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			row4Layout.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			row5Layout.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			break;
		case 5:
			rootLayout.setBackgroundColor(Color
					.parseColor(TemaActi.colorMagenta));
			row1Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorGreenLight));
			row2Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorGreenLight));
			row3Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorGreenLight));
			row4Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorGreenLight));
			row5Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorGreenLight));
			break;
		case 6:
			rootLayout.setBackgroundColor(Color.parseColor(TemaActi.colorPink));
			row1Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorRoseLight));
			row2Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorRoseLight));
			row3Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorRoseLight));
			row4Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorRoseLight));
			row5Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorRoseLight));
			break;
		case 7:
			rootLayout.setBackgroundColor(Color.parseColor(TemaActi.colorViolet));
			row1Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorLavender));
			row2Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorLavender));
			row3Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorLavender));
			row4Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorLavender));
			row5Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorLavender));
			break;
		case 8:
			rootLayout.setBackgroundColor(Color.parseColor(TemaActi.colorOlive));
			row1Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorYellowLight));
			row2Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorYellowLight));
			row3Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorYellowLight));
			row4Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorYellowLight));
			row5Layout.setBackgroundColor(Color
					.parseColor(TemaActi.colorYellowLight));
			break;
		}

	}

	// Removes the given record by moving the later ones up one place
	final void shiftRecords(final int slot) {
		// Speed and rhythm keys are moved directly in the preferences. For slot 2, i runs 2, 3, 4,
		// copying history3 into history2, history4 into history3 and history5 into history4. Going
		// upward matters: each source slot is read before a later pass overwrites it. For slot 5
		// the loop makes no passes.
		for (int i = slot; i < 5; i++)
			for (String key : new String[] { "lowSpeed", "mediumSpeed", "highSpeed", "maxSpeed", "ritam" })
				historyPrefs.edit().putString("history" + i + key, historyPrefs.getString("history" + (i + 1) + key, "0")).apply();

		// The other values are moved in memory: each slot after the removed one takes the next
		// slot's values. Slot 5 gets step count 0 and "0" for distance, calories, time and date,
		// the same defaults loadHistory uses for missing keys, so its row shows as empty.
		if (slot == 1) {
			record1Steps = record2Steps;
			record1Distance = record2Distance;
			record1Time = record2Time;
			record1Calories = record2Calories;
			record1Date = record2Date;

			record1StartTime = record2StartTime;
			record1StopTime = record2StopTime;

			record2Steps = record3Steps;
			record2Distance = record3Distance;
			record2Time = record3Time;
			record2Calories = record3Calories;
			record2Date = record3Date;
			record2StartTime = record3StartTime;
			record2StopTime = record3StopTime;

			record3Steps = record4Steps;
			record3Distance = record4Distance;
			record3Time = record4Time;
			record3Calories = record4Calories;
			record3Date = record4Date;
			record3StartTime = record4StartTime;
			record3StopTime = record4StopTime;

			record4Steps = record5Steps;
			record4Distance = record5Distance;
			record4Time = record5Time;
			record4Calories = record5Calories;
			record4Date = record5Date;
			record4StartTime = record5StartTime;
			record4StopTime = record5StopTime;

			record5Steps = 0;
			record5Distance = "0";
			record5Calories = "0";
			record5Time = "0";
			record5Date = "0";

		} else if (slot == 2) {
			// Removing slot 2 keeps slot 1 as it is and moves slots 3 to 5 up by one.
			record2Steps = record3Steps;
			record2Distance = record3Distance;
			record2Time = record3Time;
			record2Calories = record3Calories;
			record2Date = record3Date;
			record2StartTime = record3StartTime;
			record2StopTime = record3StopTime;

			record3Steps = record4Steps;
			record3Distance = record4Distance;
			record3Time = record4Time;
			record3Calories = record4Calories;
			record3Date = record4Date;
			record3StartTime = record4StartTime;
			record3StopTime = record4StopTime;

			record4Steps = record5Steps;
			record4Distance = record5Distance;
			record4Time = record5Time;
			record4Calories = record5Calories;
			record4Date = record5Date;
			record4StartTime = record5StartTime;
			record4StopTime = record5StopTime;

			record5Steps = 0;
			record5Distance = "0";
			record5Calories = "0";
			record5Time = "0";
			record5Date = "0";

		} else if (slot == 3) {

			// Removing slot 3 moves slots 4 and 5 up by one.
			record3Steps = record4Steps;
			record3Distance = record4Distance;
			record3Time = record4Time;
			record3Calories = record4Calories;
			record3Date = record4Date;
			record3StartTime = record4StartTime;
			record3StopTime = record4StopTime;

			record4Steps = record5Steps;
			record4Distance = record5Distance;
			record4Time = record5Time;
			record4Calories = record5Calories;
			record4Date = record5Date;
			record4StartTime = record5StartTime;
			record4StopTime = record5StopTime;

			record5Steps = 0;
			record5Distance = "0";
			record5Calories = "0";
			record5Time = "0";
			record5Date = "0";

		} else if (slot == 4) {
			// Removing slot 4 moves only slot 5 up.
			record4Steps = record5Steps;
			record4Distance = record5Distance;
			record4Time = record5Time;
			record4Calories = record5Calories;
			record4Date = record5Date;
			record4StartTime = record5StartTime;
			record4StopTime = record5StopTime;

			record5Steps = 0;
			record5Distance = "0";
			record5Calories = "0";
			record5Time = "0";
			record5Date = "0";

		} else if (slot == 5) {
			// Removing the last slot moves nothing and only blanks slot 5; a slot outside 1 to 5
			// matches no branch and leaves the fields unchanged.
			record5Steps = 0;
			record5Distance = "0";
			record5Calories = "0";
			record5Time = "0";
			record5Date = "0";

		}

		// All five slots are written back, including those before the removed slot, whose values
		// are unchanged. Each put uses its own editor and apply(); the in-memory store is updated
		// at once, so loadHistory below reads the new values.
		historyPrefs.edit().putInt("history1Step", record1Steps).apply();
		historyPrefs.edit().putInt("history2Step", record2Steps).apply();
		historyPrefs.edit().putInt("history3Step", record3Steps).apply();
		historyPrefs.edit().putInt("history4Step", record4Steps).apply();
		historyPrefs.edit().putInt("history5Step", record5Steps).apply();

		historyPrefs.edit().putString("history1Distance", record1Distance)
				.apply();
		historyPrefs.edit().putString("history2Distance", record2Distance)
				.apply();
		historyPrefs.edit().putString("history3Distance", record3Distance)
				.apply();
		historyPrefs.edit().putString("history4Distance", record4Distance)
				.apply();
		historyPrefs.edit().putString("history5Distance", record5Distance)
				.apply();

		historyPrefs.edit().putString("history1Time", record1Time).apply();
		historyPrefs.edit().putString("history2Time", record2Time).apply();
		historyPrefs.edit().putString("history3Time", record3Time).apply();
		historyPrefs.edit().putString("history4Time", record4Time).apply();
		historyPrefs.edit().putString("history5Time", record5Time).apply();

		historyPrefs.edit().putString("history1Calories", record1Calories).apply();
		historyPrefs.edit().putString("history2Calories", record2Calories).apply();
		historyPrefs.edit().putString("history3Calories", record3Calories).apply();
		historyPrefs.edit().putString("history4Calories", record4Calories).apply();
		historyPrefs.edit().putString("history5Calories", record5Calories).apply();

		historyPrefs.edit().putString("history1Date", record1Date).apply();
		historyPrefs.edit().putString("history2Date", record2Date).apply();
		historyPrefs.edit().putString("history3Date", record3Date).apply();
		historyPrefs.edit().putString("history4Date", record4Date).apply();
		historyPrefs.edit().putString("history5Date", record5Date).apply();

		historyPrefs.edit().putString("history1startTime", record1StartTime).apply();
		historyPrefs.edit().putString("history2startTime", record2StartTime).apply();
		historyPrefs.edit().putString("history3startTime", record3StartTime).apply();
		historyPrefs.edit().putString("history4startTime", record4StartTime).apply();
		historyPrefs.edit().putString("history5startTime", record5StartTime).apply();

		historyPrefs.edit().putString("history1stopTime", record1StopTime).apply();
		historyPrefs.edit().putString("history2stopTime", record2StopTime).apply();
		historyPrefs.edit().putString("history3stopTime", record3StopTime).apply();
		historyPrefs.edit().putString("history4stopTime", record4StopTime).apply();
		historyPrefs.edit().putString("history5stopTime", record5StopTime).apply();


		// The reload re-reads every key, including the speed and rhythm values moved only in the
		// preferences, then redraws all five rows.
		loadHistory();
	}

	/**
	 * Asks before deleting the given slot. Cancel has no listener and only closes the dialog; OK
	 * hands slot to HistoryDeleteConfirm.
	 */
	public void confirmDelete(final int slot) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(HistoryActi.this);
		alertDialog.setIcon(R.drawable.infos);
		alertDialog.setTitle(R.string.delete_history);
		alertDialog.setMessage(getString(R.string.delete_history_summary));
		alertDialog.setNegativeButton(android.R.string.cancel, null);
		// The slot is fixed when the dialog is built, so the listener gets the value passed to
		// this call even if the dialog stays open.
		alertDialog.setPositiveButton(android.R.string.ok,
				new HistoryDeleteConfirm(HistoryActi.this, slot));
		alertDialog.show();
	}

	/**
	 * Working copies of the slot chosen by openDetails. They are fields, not locals, so they keep
	 * their values from one call to the next.
	 */
	private String selectedTime, selectedDate, selectedStartTime,
			selectedStopTime, selectedDistance, selectedCalories,
			selectedRhythm, selectedMaxSpeed, selectedLowSpeed,
			selectedMediumSpeed, selectedHighSpeed;
	private int selectedSteps = 0;

	/**
	 * Copies one slot into the selected fields and starts SayActi with them as string extras. A
	 * slot whose time, date or stop time equals "0" is skipped without any message. This test
	 * differs from the row test in loadHistory: it checks the stop time, and an empty time or date
	 * does not count as missing. So a row can show data yet not open, or the reverse.
	 */
	final void openDetails(final int slot) {
		boolean dataIsMissing = false;
		if (slot == 1) {
			if (record1Time.equalsIgnoreCase("0")
					|| record1Date.equalsIgnoreCase("0")
					|| record1StopTime.equalsIgnoreCase("0")) {
				dataIsMissing = true;
			} else {
				selectedSteps = record1Steps;
				selectedTime = record1Time;
				selectedDistance = record1Distance;
				selectedCalories = record1Calories;
				selectedRhythm = record1Rhythm;
				selectedMaxSpeed = record1MaxSpeed;
				selectedStartTime = record1StartTime;
				selectedDate = record1Date;
				selectedStopTime = record1StopTime;
				selectedLowSpeed = record1LowSpeed;
				selectedMediumSpeed = record1MediumSpeed;
				selectedHighSpeed = record1HighSpeed;
			}
		} else if (slot == 2) {
			if (record2Time.equalsIgnoreCase("0")
					|| record2Date.equalsIgnoreCase("0")
					|| record2StopTime.equalsIgnoreCase("0")) {
				dataIsMissing = true;
			} else {
				selectedSteps = record2Steps;
				selectedTime = record2Time;
				selectedDistance = record2Distance;
				selectedCalories = record2Calories;
				selectedRhythm = record2Rhythm;
				selectedMaxSpeed = record2MaxSpeed;
				selectedStartTime = record2StartTime;
				selectedDate = record2Date;
				selectedStopTime = record2StopTime;
				selectedLowSpeed = record2LowSpeed;
				selectedMediumSpeed = record2MediumSpeed;
				selectedHighSpeed = record2HighSpeed;
			}
		} else if (slot == 3) {
			if (record3Time.equalsIgnoreCase("0")
					|| record3Date.equalsIgnoreCase("0")
					|| record3StopTime.equalsIgnoreCase("0")) {
				dataIsMissing = true;
			} else {
				selectedSteps = record3Steps;
				selectedTime = record3Time;
				selectedDistance = record3Distance;
				selectedCalories = record3Calories;
				selectedRhythm = record3Rhythm;
				selectedMaxSpeed = record3MaxSpeed;
				selectedStartTime = record3StartTime;
				selectedDate = record3Date;
				selectedStopTime = record3StopTime;
				selectedLowSpeed = record3LowSpeed;
				selectedMediumSpeed = record3MediumSpeed;
				selectedHighSpeed = record3HighSpeed;
			}
		} else if (slot == 4) {
			if (record4Time.equalsIgnoreCase("0")
					|| record4Date.equalsIgnoreCase("0")
					|| record4StopTime.equalsIgnoreCase("0")) {
				dataIsMissing = true;
			} else {
				selectedSteps = record4Steps;
				selectedTime = record4Time;
				selectedDistance = record4Distance;
				selectedCalories = record4Calories;
				selectedRhythm = record4Rhythm;
				selectedMaxSpeed = record4MaxSpeed;
				selectedStartTime = record4StartTime;
				selectedDate = record4Date;
				selectedStopTime = record4StopTime;
				selectedLowSpeed = record4LowSpeed;
				selectedMediumSpeed = record4MediumSpeed;
				selectedHighSpeed = record4HighSpeed;
			}
		} else if (slot == 5) {
			if (record5Time.equalsIgnoreCase("0")
					|| record5Date.equalsIgnoreCase("0")
					|| record5StopTime.equalsIgnoreCase("0")) {
				dataIsMissing = true;
			} else {
				selectedSteps = record5Steps;
				selectedTime = record5Time;
				selectedDistance = record5Distance;
				selectedCalories = record5Calories;
				selectedRhythm = record5Rhythm;
				selectedMaxSpeed = record5MaxSpeed;
				selectedStartTime = record5StartTime;
				selectedDate = record5Date;
				selectedStopTime = record5StopTime;
				selectedLowSpeed = record5LowSpeed;
				selectedMediumSpeed = record5MediumSpeed;
				selectedHighSpeed = record5HighSpeed;
			}
		}

		// A slot outside 1 to 5 leaves dataIsMissing false. The extras then carry whatever
		// the selected fields held from the previous call: null and 0 before any slot was opened.
		if (!dataIsMissing) {
			// Every value goes in as a string, under the keys shown.
			Intent intent = new Intent(HistoryActi.this, SayActi.class);
			Bundle b = new Bundle();
			// Values built with a "" prefix become text even when null, arriving as "null"; time,
			// distance, calories, rhythm and max speed are passed as they are stored.
			b.putString("koraci", "" + selectedSteps);
			b.putString("vrameTrajanja", selectedTime);
			b.putString("rastojanje", selectedDistance);
			b.putString("kalorije", selectedCalories);
			b.putString("ritam", selectedRhythm);
			b.putString("maxBrzina", selectedMaxSpeed);
			b.putString("startTime", "" + selectedStartTime);
			b.putString("stopTime", "" + selectedStopTime);
			b.putString("date", "" + selectedDate);

			b.putString("malabrzina", "" + selectedLowSpeed);
			b.putString("izmedjubrzina", "" + selectedMediumSpeed);
			b.putString("velikabrzina", "" + selectedHighSpeed);

			// The distance goes out as the stored number, not converted to miles as in the row
			// text; the unit setting is sent alongside it under "jedinicaMere".
			b.putString("jedinicaMere", "" + measureUnit);

			intent.putExtras(b);
			startActivity(intent);
		}
	}

	/**
	 * Binds the 30 row text views and 6 layouts, opens both preference files, reads the unit and
	 * date settings, fills the rows and attaches listeners. The order is required: loadHistory
	 * dereferences the views, historyPrefs and measureUnit, so calling it earlier throws a
	 * NullPointerException.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);

		record1StepsView = (TextView) findViewById(R.id.row1_steps);
		record2StepsView = (TextView) findViewById(R.id.row2_steps);
		record3StepsView = (TextView) findViewById(R.id.row3_steps);
		record4StepsView = (TextView) findViewById(R.id.row4_steps);
		record5StepsView = (TextView) findViewById(R.id.row5_steps);

		record1TimeView = (TextView) findViewById(R.id.row1_time);
		record2TimeView = (TextView) findViewById(R.id.row2_time);
		record3TimeView = (TextView) findViewById(R.id.row3_time);
		record4TimeView = (TextView) findViewById(R.id.row4_time);
		record5TimeView = (TextView) findViewById(R.id.row5_time);

		record1CaloriesView = (TextView) findViewById(R.id.row1_calories);
		record2CaloriesView = (TextView) findViewById(R.id.row2_calories);
		record3CaloriesView = (TextView) findViewById(R.id.row3_calories);
		record4CaloriesView = (TextView) findViewById(R.id.row4_calories);
		record5CaloriesView = (TextView) findViewById(R.id.row5_calories);

		record1DateView = (TextView) findViewById(R.id.row1_date);
		record2DateView = (TextView) findViewById(R.id.row2_date);
		record3DateView = (TextView) findViewById(R.id.row3_date);
		record4DateView = (TextView) findViewById(R.id.row4_date);
		record5DateView = (TextView) findViewById(R.id.row5_date);

		record1StartView = (TextView) findViewById(R.id.row1_startJ);
		record2StartView = (TextView) findViewById(R.id.row2_startJ);
		record3StartView = (TextView) findViewById(R.id.row3_startJ);
		record4StartView = (TextView) findViewById(R.id.row4_startJ);
		record5StartView = (TextView) findViewById(R.id.row5_startJ);

		record1DistanceView = (TextView) findViewById(R.id.row1_distance);
		record2DistanceView = (TextView) findViewById(R.id.row2_distance);
		record3DistanceView = (TextView) findViewById(R.id.row3_distance);
		record4DistanceView = (TextView) findViewById(R.id.row4_distance);
		record5DistanceView = (TextView) findViewById(R.id.row5_distance);

		row1Layout = (RelativeLayout) findViewById(R.id.row1_layout);
		row2Layout = (RelativeLayout) findViewById(R.id.row2_layout);
		row3Layout = (RelativeLayout) findViewById(R.id.row3_layout);
		row4Layout = (RelativeLayout) findViewById(R.id.row4_layout);
		row5Layout = (RelativeLayout) findViewById(R.id.row5_layout);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout_history);

		// Must be set before loadHistory runs; applyTheme later opens the same file by name.
		historyPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// "Metric" is used when the unit has never been set.
		measureUnit = defaultPrefs.getString("jedinica_mere", "Metric");
		dateFormat = defaultPrefs.getString("dateFirmat", "1");

		// Fills the rows once here; later changes to the stored history show only after
		// shiftRecords reloads or the activity is created again.
		loadHistory();

		// Each row gets its own click and long-click listener object, each built with this
		// activity; there are separate listener classes for each row rather than one class taking
		// a slot number.
		row1Layout
				.setOnClickListener(new HistoryOneClick(HistoryActi.this));
		row1Layout
				.setOnLongClickListener(new HistoryOneLongClick(
						HistoryActi.this));
		row2Layout
				.setOnClickListener(new HistoryTwoClick(HistoryActi.this));
		row2Layout
				.setOnLongClickListener(new HistoryTwoLongClick(
						HistoryActi.this));
		row3Layout
				.setOnClickListener(new HistoryThreeClick(HistoryActi.this));
		row3Layout
				.setOnLongClickListener(new HistoryThreeLongClick(
						HistoryActi.this));
		row4Layout
				.setOnClickListener(new HistoryFourClick(HistoryActi.this));
		row4Layout
				.setOnLongClickListener(new HistoryFourLongClick(
						HistoryActi.this));
		row5Layout
				.setOnClickListener(new HistoryFiveClick(HistoryActi.this));
		row5Layout
				.setOnLongClickListener(new HistoryFiveLongClick(
						HistoryActi.this));

	}

	/**
	 * Theme colours are applied here and not in onCreate, so they are re-read every time the
	 * screen comes to the front; the views are already bound because onCreate runs first.
	 */
	@Override
	public void onResume() {
		super.onResume();
		applyTheme();
	}

}
