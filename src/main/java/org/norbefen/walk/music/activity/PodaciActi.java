/*
 * Shows the editable profile form, prefilled from the cans preferences. Height and weight come
 * from doubles stored as long bits, age is the current year minus godine, and the gender spinner
 * follows pol. Spinners use the same string arrays as OneActi, without a measure-unit spinner.
 * Saving is handed to PodaciSaveClick, which receives this activity and can reach its
 * package-access fields.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Locale;

import org.norbefen.walk.music.R;

public class PodaciActi extends Activity {

	ArrayAdapter<CharSequence> heightAdapter, weightAdapter, genderAdapter;
	Spinner heightUnitSpinner, weightUnitSpinner, genderSpinner;
	EditText ageInput, heightInput, weightInput;
	Button saveButton;
	String weightText, heightText, heightUnit, ageText, weightUnit;
	Calendar calendar;
	int gender, ageValue;
	SharedPreferences prefs;
	double heightCm, weightKg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_shape);
		setTitle(R.string.app_name);

		prefs = this.getSharedPreferences("cans", Context.MODE_PRIVATE);
		
		// Uses the German locale's calendar, as HomeActi does, so both compute the year the same
		// way.
		calendar = Calendar.getInstance(Locale.GERMANY);
		heightUnitSpinner = (Spinner) this.findViewById(R.id.units);
		weightUnitSpinner = (Spinner) this.findViewById(R.id.gender);
		genderSpinner = (Spinner) this.findViewById(R.id.level);

		ageInput = (EditText) this.findViewById(R.id.age);
		heightInput = (EditText) this.findViewById(R.id.inches);
		weightInput = (EditText) this.findViewById(R.id.weight);
		saveButton = (Button) this.findViewById(R.id.save);

		weightAdapter = ArrayAdapter.createFromResource(this, R.array.sex_array,
				android.R.layout.simple_spinner_item);

		weightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weightUnitSpinner.setAdapter(weightAdapter);
		

		heightAdapter = ArrayAdapter.createFromResource(this,
				R.array.height_units_array, android.R.layout.simple_spinner_item);

		heightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		heightUnitSpinner.setAdapter(heightAdapter);
		

		genderAdapter = ArrayAdapter.createFromResource(this, R.array.level_array,
				android.R.layout.simple_spinner_item);

		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		genderSpinner.setAdapter(genderAdapter);
		
		// The defaults 175 and 50 apply when nothing was saved. Going through doubleToLongBits,
		// they read back as exactly 175.0 and 50.0, and string concatenation shows them with a
		// decimal point.
		heightInput.setText(Double.longBitsToDouble(prefs.getLong("visina", Double.doubleToLongBits(175))) + "");
		 
		weightInput.setText(""+Double.longBitsToDouble(prefs.getLong("tezina", Double.doubleToLongBits(50))));
		// Same formula as in HomeActi. With no saved value, the default 25 is subtracted from the
		// current year.
		ageInput.setText("" + (calendar.get(Calendar.YEAR)-prefs.getInt("godine", 25)));
		// The pol index selects the gender; HomeActi reads the same key.
		genderSpinner.setSelection(prefs.getInt("pol", 0));
		saveButton.setOnClickListener(new PodaciSaveClick(this));
	}
	

}
