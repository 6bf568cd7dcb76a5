/*
 * Shows a fixed screen from view_shape and keeps references to its three rows. No listener or data
 * is attached to them here.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import org.norbefen.walk.music.R;

/**
 * Other screen 
 */
public class OstaleActi extends Activity {

	RelativeLayout rowOne, rowTwo, rowThree;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_shape);
		
		rowOne = (RelativeLayout) this.findViewById(R.id.view_row_one);
		rowTwo = (RelativeLayout) this.findViewById(R.id.view_row_two);
		rowThree = (RelativeLayout) this.findViewById(R.id.view_row_three);

	}  


}
