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
 * Saves the first-run profile entered in OneActi, then opens HomeActi. Field names do not match
 * the inputs they receive; the assignments below are the actual mapping.
 */
class OneSaveClick implements View.OnClickListener {
	final OneActi activity;
	private final SharedPreferences prefs;

	OneSaveClick(OneActi activity, SharedPreferences prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	public void onClick(View v) {
		activity.sexValue = activity.ageInput.getText().toString();
		activity.sexLabel = activity.weightInput.getText().toString();
		activity.activityLabel = activity.heightInput.getText().toString();
		activity.levelValue = activity.heightSpinner.getSelectedItem().toString();
		activity.activityValue = activity.sexSpinner.getSelectedItem().toString();
		activity.unitIndex = activity.levelSpinner.getSelectedItemPosition();
		activity.unitSelection = activity.activitySpinner.getSelectedItemPosition();
		// Checks run in this order and only the first failure shows a toast. Nothing is saved
		// after any failure. A year that is not a whole number fails at its parse in the try.
		if ((activity.sexValue.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_imate_godina_),
					Toast.LENGTH_SHORT).show();
		} else if (activity.sexValue.matches("\\d{1,9}") && Integer.parseInt(activity.sexValue) <= 1000) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources()
							.getString(R.string.Uneli_ste_mali_broj_za_godine),
					Toast.LENGTH_SHORT).show();
		} else if ((activity.activityLabel.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_ste_visoki_),
					Toast.LENGTH_SHORT).show();
		} else if ((activity.sexLabel.trim().isEmpty())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.Niste_uneli_koliko_ste_teski_),
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				Calendar cal = Calendar.getInstance(Locale.GERMANY);
				activity.weightKg = Double.parseDouble(activity.activityLabel);
				activity.heightCm = Double.parseDouble(activity.sexLabel);
				activity.ageValue = Integer.parseInt(activity.sexValue);
				// Stores the current year minus the entered year, which is the age in whole years.
				activity.ageValue = cal.get(Calendar.YEAR) - activity.ageValue;
				// The unit label comes from activitySpinner position 0. It does not depend on the
				// inch or lb choices.
				if (activity.unitSelection == 0) {
					activity.levelLabel = "Metric";
				} else {
					activity.levelLabel = "Imperial";
				}
				// An "inch" entry, in any case, becomes centimetres: 70 × 2.54 = 177.8, rounded to
				// 178.
				if (activity.levelValue.equalsIgnoreCase("inch")) {
					activity.weightKg = (activity.weightKg * 2.54);
					activity.weightKg = Math.round(activity.weightKg);
				}
				// A "lb" entry becomes kilograms: 150 × 0.453592 = 68.04, rounded to 68.
				if (activity.activityValue.equalsIgnoreCase("lb")) {
					activity.heightCm = (activity.heightCm * 0.453592);
					activity.heightCm = Math.round(activity.heightCm);
				}
				SharedPreferences getPrefs1 = activity.getSharedPreferences("cans",
						Context.MODE_PRIVATE);
				// SharedPreferences has no double type, so doubles are stored as raw long bits.
				// Read them back with Double.longBitsToDouble.
				getPrefs1.edit()
						.putLong("visina",
								Double.doubleToRawLongBits(activity.weightKg))
						.commit();
				getPrefs1
						.edit()
						.putLong("tezina",
								Double.doubleToRawLongBits(activity.heightCm))
						.commit();
				getPrefs1.edit().putInt("godine", activity.ageValue).commit();
				getPrefs1.edit().putInt("pol", activity.unitIndex).commit();
				getPrefs1.edit().putString("jedinica_mere", activity.levelLabel)
						.commit();
				getPrefs1.edit().apply();
				// The unit label is written both to the "cans" file and to prefs.
				prefs.edit().putString("jedinica_mere", activity.levelLabel)
						.commit();
				prefs.edit().apply();
				// This flag is cleared only after everything above is written. An exception
				// earlier leaves it unchanged.
				getPrefs1.edit().putBoolean("my_first_time", false).commit();
				getPrefs1.edit().apply();
				activity.startActivity(new Intent(activity, HomeActi.class));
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
