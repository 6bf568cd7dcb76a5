package org.norbefen.walk.music.activity;

import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import org.norbefen.walk.music.R;

/**
 * Edits an existing profile using the same checks and keys as OneSaveClick. It does not write the
 * unit label or the first-run flag, and it finishes without opening another screen.
 */
class PodaciSaveClick implements View.OnClickListener {
	final PodaciActi activity;

	PodaciSaveClick(PodaciActi activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.sexLabel = activity.ageInput.getText().toString();
		activity.sexValue = activity.weightInput.getText().toString();
		activity.levelValue = activity.heightInput.getText().toString();
		activity.activityLabel = activity.activitySpinner.getSelectedItem()
				.toString();
		activity.levelLabel = activity.sexSpinner.getSelectedItem().toString();
		activity.ageOffset = activity.levelSpinner.getSelectedItemPosition();
		// Only the first failing check shows a toast, and nothing is saved after a failure. A year
		// that is not a whole number fails at its parse in the try.
		if ((activity.sexLabel.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_imate_godina_),
					Toast.LENGTH_SHORT).show();
		} else if (activity.sexLabel.matches("\\d{1,9}") && Integer.parseInt(activity.sexLabel) <= 1000) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources()
							.getString(R.string.Uneli_ste_mali_broj_za_godine),
					Toast.LENGTH_SHORT).show();
		} else if ((activity.levelValue.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_ste_visoki_),
					Toast.LENGTH_SHORT).show();
		} else if ((activity.sexValue.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_ste_teski_),
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				activity.weightKg = Double.parseDouble(activity.levelValue);
				activity.heightCm = Double.parseDouble(activity.sexValue);
				// The parsed year is replaced by the current year minus it, giving the age.
				activity.selectedYear = Integer.parseInt(activity.sexLabel);
				activity.selectedYear = activity.calendar.get(Calendar.YEAR)
						- activity.selectedYear;
				// "inch" converts the heightInput value to centimetres, rounded: 70 becomes 178.
				if (activity.activityLabel.equalsIgnoreCase("inch")) {
					activity.weightKg = (activity.weightKg * 2.54);
					activity.weightKg = Math.round(activity.weightKg);
				}
				// "lb" converts the weightInput value to kilograms, rounded: 150 becomes 68.
				if (activity.levelLabel.equalsIgnoreCase("lb")) {
					activity.heightCm = (activity.heightCm * 0.453592);
					activity.heightCm = Math.round(activity.heightCm);
				}
				// Stored as raw long bits because SharedPreferences cannot hold a double.
				activity.prefs
						.edit()
						.putLong("visina",
								Double.doubleToRawLongBits(activity.weightKg))
						.commit();
				activity.prefs
						.edit()
						.putLong("tezina",
								Double.doubleToRawLongBits(activity.heightCm))
						.commit();
				activity.prefs.edit().putInt("godine", activity.selectedYear)
						.commit();
				activity.prefs.edit().putInt("pol", activity.ageOffset)
						.commit();
				activity.prefs.edit().apply();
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
