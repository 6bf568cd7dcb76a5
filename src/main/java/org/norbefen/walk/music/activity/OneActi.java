/*
 * Sets up the personal data form. It binds four spinners, three text inputs and the save button
 * from infos_shape, and fills each spinner from a string-array resource. Saving is handed to
 * OneSaveClick, which gets this activity and the default shared preferences. Nothing is loaded
 * into the form here, so it opens with each spinner on its first entry. The fields have package
 * access, so the listener, which holds this activity, can reach them.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.norbefen.walk.music.R;

/**
 * Screen for entering the user's personal data.
 */
public class OneActi extends Activity {

	ArrayAdapter<CharSequence> heightAdapter, weightAdapter, genderAdapter, measureUnitAdapter;
	Spinner heightUnitSpinner, weightUnitSpinner, genderSpinner, measureUnitSpinner;
	EditText ageInput, heightInput, weightInput;
	Button saveButton;
	int ageValue;
	String ageText, heightUnit, weightUnit, weightText, measureUnit, heightText;

	double heightCm, weightKg;
	int measureUnitIndex, gender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infos_shape);
		setTitle(R.string.app_name);

		heightUnitSpinner = (Spinner) this.findViewById(R.id.units);
		weightUnitSpinner = (Spinner) this.findViewById(R.id.gender);
		genderSpinner = (Spinner) this.findViewById(R.id.level);
		measureUnitSpinner = (Spinner) this.findViewById(R.id.activity);
		ageInput = (EditText) this.findViewById(R.id.age);
		heightInput = (EditText) this.findViewById(R.id.inches);
		weightInput = (EditText) this.findViewById(R.id.weight);
		saveButton = (Button) this.findViewById(R.id.save_infos);

		// These are the default shared preferences, not the cans file that PodaciActi and HomeActi
		// read.
		final SharedPreferences savedValues = PreferenceManager.getDefaultSharedPreferences(this);

		weightAdapter = ArrayAdapter.createFromResource(this, R.array.sex_array, android.R.layout.simple_spinner_item);
		weightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weightUnitSpinner.setAdapter(weightAdapter);

		heightAdapter = ArrayAdapter.createFromResource(this, R.array.height_units_array, android.R.layout.simple_spinner_item);
		heightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		heightUnitSpinner.setAdapter(heightAdapter);

		genderAdapter = ArrayAdapter.createFromResource(this, R.array.level_array, android.R.layout.simple_spinner_item);
		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		genderSpinner.setAdapter(genderAdapter);

		measureUnitAdapter = ArrayAdapter.createFromResource(this, R.array.activity_array, android.R.layout.simple_spinner_item);
		measureUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		measureUnitSpinner.setAdapter(measureUnitAdapter);

		saveButton.setOnClickListener(new OneSaveClick(this, savedValues));
	}
	

}
