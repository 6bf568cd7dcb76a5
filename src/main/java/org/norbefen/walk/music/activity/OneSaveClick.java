/*
 * Reads the first-run form into OneActi's fields and checks that age, height and weight are filled
 * and that the age field is not a plain number of 1000 or less. It then converts and stores the
 * profile in the "cans" preferences. The age field is taken as a birth year and turned into an age
 * by subtracting it from the calendar's current year. On success it clears the first-run flag that
 * WeHandler reads and replaces itself with HomeActi. Any exception while parsing or saving shows
 * an error toast and keeps the form open.
 */
package org.norbefen.walk.music.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

import org.norbefen.walk.music.R;

/**
 * Saves the first-run profile entered in OneActi, then opens HomeActi.
 */
class OneSaveClick implements View.OnClickListener {
	final OneActi activity;
	private final SharedPreferences prefs;

	OneSaveClick(OneActi activity, SharedPreferences prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	public void onClick(View v) {
		activity.ageText = activity.ageInput.getText().toString();
		activity.weightText = activity.weightInput.getText().toString();
		activity.heightText = activity.heightInput.getText().toString();
		activity.heightUnit = activity.heightUnitSpinner.getSelectedItem().toString();
		activity.weightUnit = activity.weightUnitSpinner.getSelectedItem().toString();
		activity.gender = activity.genderSpinner.getSelectedItemPosition();
		activity.measureUnitIndex = activity.measureUnitSpinner.getSelectedItemPosition();
		// Checks run in this order and only the first failure shows a toast. Nothing is saved
		// after any failure. A year that is not a whole number fails at its parse in the try.
		if ((activity.ageText.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_imate_godina_),
					Toast.LENGTH_SHORT).show();
		} else if (activity.ageText.matches("\\d{1,9}") && Integer.parseInt(activity.ageText) <= 1000) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources()
							.getString(R.string.Uneli_ste_mali_broj_za_godine),
					Toast.LENGTH_SHORT).show();
		} else if ((activity.heightText.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_ste_visoki_),
					Toast.LENGTH_SHORT).show();
		} else if ((activity.weightText.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_ste_teski_),
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				Calendar cal = Calendar.getInstance(Locale.GERMANY);
				activity.heightCm = Double.parseDouble(activity.heightText);
				activity.weightKg = Double.parseDouble(activity.weightText);
				activity.ageValue = Integer.parseInt(activity.ageText);
				// The stored age is the current year minus the entered number, so a year entered
				// 30 years back gives 30.
				activity.ageValue = cal.get(Calendar.YEAR) - activity.ageValue;
				// The unit label comes from measureUnitSpinner position 0. It does not depend on the
				// inch or lb choices.
				if (activity.measureUnitIndex == 0) {
					activity.measureUnit = "Metric";
				} else {
					activity.measureUnit = "Imperial";
				}
				if (activity.heightUnit.equalsIgnoreCase("inch")) {
					// For example 70 inch becomes 177.8 and is rounded to 178 cm. Math.round
					// returns a long that widens back to double.
					activity.heightCm = (activity.heightCm * 2.54);
					activity.heightCm = Math.round(activity.heightCm);
				}
				if (activity.weightUnit.equalsIgnoreCase("lb")) {
					// For example 150 lb becomes 68.0388 and is rounded to 68 kg.
					activity.weightKg = (activity.weightKg * 0.453592);
					activity.weightKg = Math.round(activity.weightKg);
				}
				SharedPreferences cansPrefs = activity.getSharedPreferences("cans",
						Context.MODE_PRIVATE);
				// SharedPreferences has no double type, so height and weight are stored as raw
				// long bits and readers must decode them with Double.longBitsToDouble.
				cansPrefs.edit()
						.putLong("visina",
								Double.doubleToRawLongBits(activity.heightCm))
						.commit();
				cansPrefs
						.edit()
						.putLong("tezina",
								Double.doubleToRawLongBits(activity.weightKg))
						.commit();
				cansPrefs.edit().putInt("godine", activity.ageValue).commit();
				cansPrefs.edit().putInt("pol", activity.gender).commit();
				cansPrefs.edit().putString("jedinica_mere", activity.measureUnit)
						.commit();
				cansPrefs.edit().apply();
				// The unit is written both to "cans" and to the prefs that OneActi passed in, so
				// readers of either file see it.
				prefs.edit().putString("jedinica_mere", activity.measureUnit)
						.commit();
				prefs.edit().apply();
				// The flag is cleared only after the profile is saved, which sends later launches
				// through WeHandler to HomeActi instead of OneActi.
				cansPrefs.edit().putBoolean("my_first_time", false).commit();
				cansPrefs.edit().apply();
				activity.startActivity(new Intent(activity, HomeActi.class));
				// Finishing removes the setup screen, so Back from home does not return to it.
				activity.finish();
			} catch (Exception e) {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.Greska_u_cuvanju_podataka),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
