/*
 * Shows a fixed FAQ page from faq_shape, titled with the app name, with no other logic.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.os.Bundle;

import org.norbefen.walk.music.R;

/**
 * FAQ screen
 */
public class FAQActi extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_shape);
		setTitle(R.string.app_name);
	}

	
}
