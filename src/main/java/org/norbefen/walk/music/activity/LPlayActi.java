/*
 * Runs a screen that can appear over the lock screen. onCreate adds keyguard window flags, binds
 * views, preloads Mobvista ads, loads an AdMob native express banner, and registers TotalReceiver
 * for the com.get.total broadcast. From onResume to onPause a background LPlayRefreshTask runs,
 * and paused serves as the shared stop signal. onDestroy sets paused again, unregisters the
 * receiver and releases the Mobvista handler. Back does nothing here, and the only menu action
 * stops the music service and closes the screen. Slide layout and transitions come from PMBActi.
 */
package org.norbefen.walk.music.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.util.ClockUtil;

public class LPlayActi extends PMBActi  {

	/**
	 * Returns the default display width in physical pixels, as reported by the window manager.
	 */
	public static int getScreenWidth(Context context)
	{
		  WindowManager wm = (WindowManager) context
		      .getSystemService(Context.WINDOW_SERVICE);
		  Display display = wm.getDefaultDisplay();
		  DisplayMetrics outMetrics = new DisplayMetrics();
		  display.getMetrics(outMetrics);
		  return outMetrics.widthPixels;
	}

	/**
	 * Converts pixels to dp, rounded to the nearest value. For example, 1080 px at density 3.0
	 * gives 360 + 0.5 = 360.5, which is cast down to 360.
	 */
	public static int pxToDp(Context context, float px) 
	{
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}
	
	NativeExpressAdView bannerAd;
	RelativeLayout adLayout;
	MvNativeHandler nativeHandler;
	
	TextView campaignText;
	TextView clockText;
	ImageView iconView;
	TextView stepsLabel; 
	int campaignMessage = 32;
	List<Campaign> campaigns = new ArrayList<Campaign>();
	
	RelativeLayout headerLayout;
	
	public void bindViews()
	{
		clockText = (TextView) findViewById(R.id.total_steps);
		adLayout = (RelativeLayout) findViewById(R.id.ad_row);		
		headerLayout = (RelativeLayout) findViewById(R.id.header_row);
		
		iconView = (ImageView) findViewById(R.id.icon_view);
		campaignText = (TextView) findViewById(R.id.steps_text);
		
		Button menuButton = (Button) findViewById(R.id.menu_button);
		menuButton.setOnClickListener(new LPlayMenuClickListener(this));
		
		stepsLabel = (TextView) findViewById(R.id.m_steps);
		
		
		// Reads the step total from the cans preferences, which is 0 when nothing was saved.
		SharedPreferences prefs = this.getSharedPreferences("cans", MODE_PRIVATE);
		int savedTotal = prefs.getInt("total", 0);
		stepsLabel.setText("Your current total number of steps : " + savedTotal);
	}
	
	
	public void loadBannerAd()
	{
		bannerAd = new NativeExpressAdView(this);
		bannerAd.setAdUnitId(this.getString(R.string.google_banner_id));
		
		int screenWidth = getScreenWidth(this);
		int width = pxToDp(this, screenWidth);
		// The banner spans the full screen width in dp and is 220 dp tall.
		bannerAd.setAdSize(new AdSize(width, 220));
		bannerAd.setAdListener(new LPlayAdListener(this));
		
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		
	}

	
	/**
	 * Cleared by onResume and set by onPause and onDestroy. The refresh task receives this
	 * activity.
	 */
	boolean paused = false;
	Thread refreshThread;
	public void preloadMobVista()
	{
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, Object> preloadMap = new HashMap<String, Object>();
 		// Preload request for the Mobvista SDK: up to 10 ads, with images preloaded.
 		preloadMap.put("layout_type", 0);
 		preloadMap.put("unit_id", "YOUR_MOBVISTA_UNIT_ID");
 		preloadMap.put("isPreloadImg", true);
 		preloadMap.put("ad_num", 10);
 		sdk.preload(preloadMap);
		
	}
	
	public void loadNativeAd()
	{
		// Requests 10 native ads for the same unit id as preloadMobVista, and MobVistaListener
		// receives the results. onDestroy releases this handler when it is set.
		Map<String, Object> properties = MvNativeHandler.getNativeProperties("YOUR_MOBVISTA_UNIT_ID");
		properties.put("ad_num", 10);
		nativeHandler = new MvNativeHandler(properties, this);
		nativeHandler.setAdListener(new MobVistaListener(this));
		nativeHandler.load();
		
		
	}
	
	/**
	 * Built when the instance is created, before onCreate runs, with this activity passed in.
	 */
	Handler handler = new LPlayHandler(this);
	
	 
	// Back is disabled on this screen.
	@Override
	public void onBackPressed()
	{
	} 
	
	@Override
	public void onDestroy() 
	{
		// Set first, so the flag is already true while the rest of the teardown runs.
		paused = true;
		super.onDestroy();
		
		// Null only if onCreate did not reach registration. The check avoids unregistering a
		// receiver that was never registered, which would throw IllegalArgumentException.
		if(totalReceiver != null)
		{
			this.unregisterReceiver(totalReceiver);
		}
		
		if(nativeHandler != null) nativeHandler.release();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// These flags let the window show above the lock screen and dismiss a non-secure keyguard.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		setContentView(R.layout.spooky_app_shape);
		
		// Views must be bound here because onResume writes to clockText.
		bindViews();
		preloadMobVista();
		loadBannerAd();
		
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		totalReceiver = new TotalReceiver(this);
		IntentFilter filter = new IntentFilter("com.get.total");
		this.registerReceiver(totalReceiver, filter);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);  
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.the_end_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
				
		switch (item.getItemId())
		{
			case R.id.close_mi:
				// Does nothing unless HomeActi started the service in this process. Otherwise it
				// stops the service before the screen closes.
				HomeActi.stopMusicService();
				finish();
				break;
		}
		
		return true;
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		paused = true;
		// refreshThread is created in onResume, which always runs before onPause, so it is set
		// here.
		refreshThread.interrupt();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		paused = false;
		// Shows the current HH:mm time at once.
		clockText.setText(ClockUtil.currentHourMinute());
		
		// Refresh on a background thread, which onPause interrupts
		refreshThread = new Thread(new LPlayRefreshTask(this));
		refreshThread.start();
		
		
		
	} 

	private TotalReceiver totalReceiver;
	
	
	
}
