/*
 * Shows a settings panel with no title bar. onCreate binds the views, sets the title text,
 * registers this activity as the click listener for the music and close buttons, and loads an
 * AdMob native express banner. onClick toggles the music service through HomeActi's static
 * methods. onResume syncs the button image with WeApplication.musicServiceRunning, showing pause
 * while music runs and play while it is stopped.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.application.WeApplication;

public class LockSettingActi extends Activity implements View.OnClickListener{

	RelativeLayout rootLayout, settingsLayout;
	private ImageView musicButton, closeButton;
	private TextView titleText;
	TextView statusText, labelText;
	FrameLayout adFrame;
	ImageView rightIcon, leftIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		 
		// Window features must be requested before any content is set, or the window throws, so
		// this call comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_shape);
		
		rootLayout = (RelativeLayout) findViewById(R.id.lock_setting_root);
		
		musicButton = (ImageView) findViewById(R.id.lock_setting_music_button);
		closeButton = (ImageView) findViewById(R.id.lock_setting_close_button);
		titleText = (TextView) findViewById(R.id.lock_title);
		
		settingsLayout = (RelativeLayout) findViewById(R.id.lock_setting_content);
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		labelText = (TextView) findViewById(R.id.lock_setting_label_main);
		
		adFrame = (FrameLayout) findViewById(R.id.native_ad_layout);
		statusText = (TextView) findViewById(R.id.loading);
		
		titleText.setText("Setting");
		 
		musicButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		loadBannerAd();
		
	}
	
	
	/**
	 * Returns the default display width in physical pixels.
	 */
	public static int getScreenWidth(Context context)
	{
		  WindowManager wm = (WindowManager) context
		      .getSystemService(Activity.WINDOW_SERVICE);
		  Display display = wm.getDefaultDisplay();
		  DisplayMetrics outMetrics = new DisplayMetrics();
		  display.getMetrics(outMetrics);
		  return outMetrics.widthPixels;
	}

	public static int pxToDp(Context context, float px) 
	{
		// Rounds to the nearest dp. For example, 720 px at density 2.0 gives 360.5, which is cast
		// to 360.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
	
	NativeExpressAdView bannerAd;
	
	public void loadBannerAd()
	{
		bannerAd = new NativeExpressAdView(this);
		bannerAd.setAdUnitId(this.getString(R.string.google_banner_id));
		
		int screenWidth = getScreenWidth(this);
		int width = pxToDp(this, screenWidth);
		// Full-width banner, 220 dp tall.
		bannerAd.setAdSize(new AdSize(width, 220));
		bannerAd.setAdListener(new LockBannerAdListener(this));
		
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		 
	}
	
	NativeAd nativeAd = null;
	public void loadNativeAd()
	{
		NativeAd ad = new NativeAd(this, this.getString(R.string.facebook_native_id) );
		ad.unregisterView();
		ad.setAdListener(new LockNativeAdListener(this));
		ad.loadAd();
	}
	
	 
	@Override
	public void onClick(View view) 
	{
		switch (view.getId())
		{
			case R.id.lock_setting_close_button:
				finish();
				break;
				
			case R.id.lock_setting_music_button:
				
				if(WeApplication.musicServiceRunning) // turn mute
				{
					// The icon changes right after the call, without waiting for the service to
					// respond.
					HomeActi.stopMusicService();
					musicButton.setImageResource(R.drawable.circle_play);
				}
				else // resume music
				{
					// Relies on HomeActi's static context, which its onCreate sets.
					HomeActi.startMusicService();
					musicButton.setImageResource(R.drawable.circle_pause);
				}
				
				break;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The flag is re-read on each resume, so the icon matches changes made on other screens.
		if(WeApplication.musicServiceRunning)
		{
			musicButton.setImageResource(R.drawable.circle_pause);
		}
		else
		{
			musicButton.setImageResource(R.drawable.circle_play);
		}
		
	}
	
}
