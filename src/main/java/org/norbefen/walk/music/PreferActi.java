package org.norbefen.walk.music;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The music preferences. Each key keeps the default its readers pass to getBoolean.
 */
public class PreferActi extends PreferenceActivity {

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefer_music);
	}
}
