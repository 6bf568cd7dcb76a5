/*
 * Sets up the BMI screen. It binds two spinners, two text inputs, a button and a result view from
 * the bmi_shape layout, and fills both spinners from string-array resources. The calculation is
 * handed to a BmiClickListener built with this activity. The fields have package access, so that
 * listener, which receives this activity, can reach the inputs and resultText.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.norbefen.walk.music.R;

public class BMIActi extends Activity {
	
	ArrayAdapter<CharSequence> weightAdapter, heightAdapter;
	Spinner weightUnitSpinner, heightUnitSpinner;
	EditText weightEdit, heightEdit;
	Button calcButton;
	TextView resultText;
	/**
	 * Only bmi gets a value here. weightValue and heightValue stay null until something assigns
	 * them, so unboxing them before that throws NullPointerException.
	 */
	Double weightValue, heightValue, bmi = 0.0;
	String heightUnit, weightUnit, weightText, heightText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmi_shape);
		
		
		setTitle(R.string.app_name);
		
		weightUnitSpinner = (Spinner) this.findViewById(R.id.gender);
		heightUnitSpinner = (Spinner) this.findViewById(R.id.units);
		weightEdit = (EditText) this.findViewById(R.id.bmi_weight);
		heightEdit = (EditText) this.findViewById(R.id.bmi_inches);
		calcButton = (Button) this.findViewById(R.id.bmi_calculate);
		resultText = (TextView) this.findViewById(R.id.bmi_bmi);
		
		weightAdapter = ArrayAdapter.createFromResource(this, 
				R.array.sex_array, 
				android.R.layout.simple_spinner_item);
		
		weightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		weightUnitSpinner.setAdapter(weightAdapter);
		
		heightAdapter = ArrayAdapter.createFromResource(this, 
				R.array.height_units_array, 
				android.R.layout.simple_spinner_item);
		
		heightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		heightUnitSpinner.setAdapter(heightAdapter);
		
		calcButton.setOnClickListener(new BmiClickListener(this));
		
	}
}
