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

	ArrayAdapter<CharSequence> heightAdapter, sexAdapter, levelAdapter, activityAdapter;
	Spinner heightSpinner, sexSpinner, levelSpinner, activitySpinner;
	EditText ageInput, heightInput, weightInput;
	Button saveButton;
	int ageValue;
	String sexValue, levelValue, activityValue, sexLabel, levelLabel, activityLabel;

	double weightKg, heightCm;
	int unitSelection, unitIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infos_shape);
		setTitle(R.string.app_name);

		// The height-unit spinner sits at R.id.units and is filled from height_units_array.
		heightSpinner = (Spinner) this.findViewById(R.id.units);
		sexSpinner = (Spinner) this.findViewById(R.id.gender);
		levelSpinner = (Spinner) this.findViewById(R.id.level);
		activitySpinner = (Spinner) this.findViewById(R.id.activity);
		ageInput = (EditText) this.findViewById(R.id.age);
		heightInput = (EditText) this.findViewById(R.id.inches);
		weightInput = (EditText) this.findViewById(R.id.weight);
		saveButton = (Button) this.findViewById(R.id.save_infos);

		// Default shared preferences, while HomeActi and PodaciActi read the cans file.
		final SharedPreferences savedValues = PreferenceManager.getDefaultSharedPreferences(this);

		sexAdapter = ArrayAdapter.createFromResource(this, R.array.sex_array, android.R.layout.simple_spinner_item);
		sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sexSpinner.setAdapter(sexAdapter);

		heightAdapter = ArrayAdapter.createFromResource(this, R.array.height_units_array, android.R.layout.simple_spinner_item);
		heightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		heightSpinner.setAdapter(heightAdapter);

		levelAdapter = ArrayAdapter.createFromResource(this, R.array.level_array, android.R.layout.simple_spinner_item);
		levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		levelSpinner.setAdapter(levelAdapter);

		activityAdapter = ArrayAdapter.createFromResource(this, R.array.activity_array, android.R.layout.simple_spinner_item);
		activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activitySpinner.setAdapter(activityAdapter);

		// The save listener gets these preferences; every view and adapter must be bound before
		// this point.
		saveButton.setOnClickListener(new OneSaveClick(this, savedValues));
	}
	

}
