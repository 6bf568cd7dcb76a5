/*
 * Shows the preferences from R.xml.preferences under a custom title bar with a Setting label and a
 * close button handled by PreferencesCloseClick.
 */
package org.norbefen.walk.music.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.norbefen.walk.music.R;

public class PreferencesActi extends PreferenceActivity 
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The custom title must be requested before super.onCreate adds content. Its layout is
		// applied only if the request succeeds.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		
		if (customTitleSupported)
		{
		    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_title_shape);
		}
		
		TextView titleText = (TextView) findViewById(R.id.lock_title);
		titleText.setText("Setting");
		
		ImageView closeButton = (ImageView) findViewById(R.id.lock_setting_close_button);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new PreferencesCloseClick(this));
	    addPreferencesFromResource(R.xml.preferences); 
	}	
		    

}
