/*
 * Handles the BMI screen's calculate click. It copies the height and weight texts and the two
 * selected units into fields of BMIActi, and shows a short toast when either text is blank.
 * Otherwise it converts imperial input to metric, computes bmi into the activity's field, and
 * writes the formatted result to resultText. A failed parse also raises a toast and leaves the
 * result text at its placeholder.
 */
package org.norbefen.walk.music.activity;

import android.view.View;
import android.widget.Toast;

import org.norbefen.walk.music.R;

class BmiClickListener implements View.OnClickListener {
    final BMIActi activity;

    BmiClickListener(final BMIActi bmiActi) {
        this.activity = bmiActi;
    }

    @Override
    public void onClick(final View view) {
        // heightValue is parsed from heightEdit and weightValue from weightEdit. The "inch" check
        // reads heightUnitSpinner, and the "lb" check reads weightUnitSpinner.
        activity.heightText = activity.heightEdit.getText().toString();
        activity.weightText = activity.weightEdit.getText().toString();
        activity.heightUnit = activity.heightUnitSpinner.getSelectedItem().toString();
        activity.weightUnit = activity.weightUnitSpinner.getSelectedItem().toString();
        // Height is checked before weight, so when both are blank only the height message appears
        // and resultText is not touched.
        if (activity.heightText.trim().isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.bmi_calc16), Toast.LENGTH_SHORT).show();
        }
        else if (activity.weightText.trim().isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.bmi_calc15), Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                activity.heightValue = Double.parseDouble(activity.heightText);
                activity.weightValue = Double.parseDouble(activity.weightText);
                // Inches become centimetres and pounds become kilograms, so the formula always
                // works in metric: 70 inch becomes 177.8 and 180 lb becomes about 81.65.
                if (activity.heightUnit.equalsIgnoreCase("inch")) {
                    activity.heightValue *= 2.54;
                }
                if (activity.weightUnit.equalsIgnoreCase("lb")) {
                    activity.weightValue *= 0.453592;
                }
                // BMI is weightValue divided by (heightValue / 100) squared: 81 and 180 give
                // 25.00.
                activity.bmi = activity.weightValue / Math.pow(activity.heightValue / 100.0, 2.0);
            }
            catch (Exception e) {
                // A parse failure sets bmi to zero so that the positive check below keeps the
                // placeholder.
                activity.bmi = 0.0;
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.bmi_calc9), Toast.LENGTH_SHORT).show();
            }
            // The placeholder is written first and replaced only when bmi is positive, so a zero
            // or negative result shows "BMI = - -".
            activity.resultText.setText("BMI = - -");
            if (activity.bmi > 0.0) {
                activity.resultText.setText("BMI = " + String.format("%.2f", activity.bmi));
            }
        }
    }
}
