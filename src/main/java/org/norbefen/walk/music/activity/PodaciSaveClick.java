/*
 * Saves an edited profile from PodaciActi. It reads the form into the activity's fields, runs the
 * same emptiness and birth-year checks as the first-run form, and converts inch and pound input to
 * rounded centimetres and kilograms. It then writes height, weight, age and gender to the
 * activity's prefs and finishes. Unlike the first-run path it writes no measurement unit and no
 * first-run flag, and it takes the year from the activity's calendar field. Any exception shows an
 * error toast and keeps the screen open.
 */
package org.norbefen.walk.music.activity;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import org.norbefen.walk.music.R;

class PodaciSaveClick implements View.OnClickListener {
	final PodaciActi activity;

	PodaciSaveClick(PodaciActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.ageText = activity.ageInput.getText().toString();
		activity.weightText = activity.weightInput.getText().toString();
		activity.heightText = activity.heightInput.getText().toString();
		activity.heightUnit = activity.heightUnitSpinner.getSelectedItem()
				.toString();
		activity.weightUnit = activity.weightUnitSpinner.getSelectedItem().toString();
		activity.gender = activity.genderSpinner.getSelectedItemPosition();
		// Only the first failing check shows a toast, and nothing is saved after a failure. A year
		// that is not a whole number fails at its parse in the try.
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
				activity.heightCm = Double.parseDouble(activity.heightText);
				activity.weightKg = Double.parseDouble(activity.weightText);
				activity.ageValue = Integer.parseInt(activity.ageText);
				// The entered number is read as a birth year, and the stored age is the calendar's
				// year minus it.
				activity.ageValue = activity.calendar.get(Calendar.YEAR)
						- activity.ageValue;
				if (activity.heightUnit.equalsIgnoreCase("inch")) {
					// For example 70 inch becomes 177.8 and is rounded to 178 cm.
					activity.heightCm = (activity.heightCm * 2.54);
					activity.heightCm = Math.round(activity.heightCm);
				}
				if (activity.weightUnit.equalsIgnoreCase("lb")) {
					// For example 150 lb becomes 68.0388 and is rounded to 68 kg.
					activity.weightKg = (activity.weightKg * 0.453592);
					activity.weightKg = Math.round(activity.weightKg);
				}
				// The value is stored as raw long bits because SharedPreferences has no double
				// type, so it must be decoded with Double.longBitsToDouble.
				activity.prefs
						.edit()
						.putLong("visina",
								Double.doubleToRawLongBits(activity.heightCm))
						.commit();
				activity.prefs
						.edit()
						.putLong("tezina",
								Double.doubleToRawLongBits(activity.weightKg))
						.commit();
				activity.prefs.edit().putInt("godine", activity.ageValue)
						.commit();
				activity.prefs.edit().putInt("pol", activity.gender)
						.commit();
				activity.prefs.edit().apply();
				// This is reached only after every commit, and it closes the screen without
				// starting another activity.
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
