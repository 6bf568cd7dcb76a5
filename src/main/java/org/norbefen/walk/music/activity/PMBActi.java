/*
 * Base class for screens with a slide layout. onCreate inflates sal as an SLayout and attaches it
 * to the activity. Every startActivity plays the fade and start-exit animations, and the back
 * press handled here plays the back-exit animation. Subclasses get this by calling super.onCreate
 * first.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.views.SLayout;

public class PMBActi extends Activity {
	
	protected SLayout sideLayout;
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(0,R.anim.back_exit_anim);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		sideLayout = (SLayout) LayoutInflater.from(this).inflate(R.layout.sal, null);
		
		sideLayout.attachToActivity(this);
	}
	
	@Override
	public void startActivity(Intent in)
	{
		super.startActivity(in);
		overridePendingTransition(R.anim.fade_out ,R.anim.start_exit_anim);
	}

}
