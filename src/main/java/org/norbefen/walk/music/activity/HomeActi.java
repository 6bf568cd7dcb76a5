/*
 * Runs the tabbed home screen. onCreate loads a Facebook interstitial, starts Adjust tracking,
 * builds three fragment tabs in a ViewPager and reads stored profile values. It then restarts the
 * music service if WeApplication says it was running, and wires the header icons to click
 * listeners. Music control is static: startMusicService and stopMusicService share the static
 * context and serviceIntent, so other screens can start music only after a HomeActi has run
 * onCreate. Back opens an exit dialog and may show an interstitial. The options menu opens the
 * other screens, and pause and resume are reported to Adjust and Umeng.
 */
package org.norbefen.walk.music.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.cloudtech.appwall.AppwallHelper;
import com.cloudtech.appwall.CustomizeColor;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Locale;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.application.WeApplication;
import org.norbefen.walk.music.fragment.ActivityModeFragment;
import org.norbefen.walk.music.fragment.HomeFragment;
import org.norbefen.walk.music.fragment.RecordsFragment;
import org.norbefen.walk.music.receiver.NPlayererService;
import org.norbefen.walk.music.util.StringShifter;

/**
 * Home screen with tabs.
 * We use serviceIntent to control music service.
 */
public class HomeActi extends AppCompatActivity{

	/**
	 * Set true once onCreate has done its setup and never reset in this class. Being static, it
	 * keeps that value for the whole process.
	 */
	public static boolean isStarted = false;
	/**
	 * Written by startMusicService and read by stopMusicService. It is null until the first start,
	 * which makes stopMusicService do nothing before then.
	 */
	private static Intent serviceIntent; 
	/**
	 * Set in onCreate. startMusicService dereferences it, so it must not be called before some
	 * HomeActi has been created.
	 */
	private static Context context;
	private HomePagerAdapter adapter;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * Tab icons by position, read in setupTabs. Indexes 0 to 2 follow the order in which
	 * addFragments adds the fragments.
	 */
	private int[] fragmentIcons = 
			{
				    R.drawable.ic_launcher_shape,
				    R.drawable.clnd,
				    R.drawable.gcw
			};
	
	/**
	 * Static so destroyFacebookAd can release it without an instance. onKeyDown shows it only when
	 * useFacebookAd is true.
	 */
	private static InterstitialAd facebookInterstitial;
	com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	private Animation rotation;
	 
	@Override
	@SuppressWarnings("unused")
	protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dashboard_shape);
			setTitle(R.string.app_name);
			loadFBInterstitial();
			// Adjust is configured in production mode with a token produced by
			// StringShifter.shiftChars with shift 1, which lowers each character code by one.
			AdjustConfig config = new AdjustConfig(this, StringShifter.shiftChars("todvrc{x:jjp", 1), AdjustConfig.ENVIRONMENT_PRODUCTION);
			Adjust.onCreate(config);
		
			
			
			viewPager = (ViewPager) findViewById(R.id.viewpager);
			tabLayout = (TabLayout) findViewById(R.id.tabs);
			// With three pages, a limit of 2 keeps both neighbours of any page alive, so all three
			// fragments stay created while swiping.
			viewPager.setOffscreenPageLimit(2);
			setupTabs(viewPager);
			
			
			// Must be set before startMusicService runs below, since that static method uses it.
			context=this;
			
			try
			{
				// Age is the current calendar year minus the stored godine value. With nothing
				// saved, the default 25 is subtracted from the current year.
				SharedPreferences prefs = getSharedPreferences("cans", Context.MODE_PRIVATE);
				int currentYear = Calendar.getInstance(Locale.GERMANY).get(Calendar.YEAR);
				int age = currentYear-prefs.getInt("godine", 25);
				int gender = prefs.getInt("pol", 0);
					try
						{
							// Coordinates are stored as the raw long bits of a double. Passing the
							// default through doubleToLongBits(0) makes a missing key read back as
							// 0.0, which the next check treats as absent.
							double latitude = Double.longBitsToDouble(prefs.getLong("latitude", Double.doubleToLongBits(0)));
							double longitude = Double.longBitsToDouble(prefs.getLong("longitude", Double.doubleToLongBits(0)));
									if(latitude != 0 && longitude != 0)
										{
											Location location = new Location("");
											location.setLatitude(latitude);
											location.setLongitude(longitude);
										}
						}
					catch (Exception e)
						{
							e.printStackTrace();
						}
			}
			catch(Exception e){}
			isStarted=true;
			
			// Playback is restarted only when the application-wide flag already says it runs.
			// context was set above, so the static start can use it.
			if(WeApplication.musicServiceRunning)
				{
					startMusicService();
				}
			
			
			initAppwall();
			ImageView lockSettingIcon = (ImageView) findViewById(R.id.home_lock_setting);
			
			lockSettingIcon.setOnClickListener(new HomeLockSettingClick(this));
			
			ImageView play_icon = (ImageView) findViewById(R.id.play_smt);
			play_icon.setOnClickListener(new HomePlayClick(this));
					
			ImageView appwallIcon = (ImageView) findViewById(R.id.home_play);
			appwallIcon.setOnClickListener(new HomeAppwallClick(this));
			rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
			appwallIcon.setAnimation(rotation);	
			rotation.start();			
		}
	
	/**
	 * Creates a fresh explicit intent for NPlayererService on each call and keeps it for
	 * stopMusicService, then marks the service as running.
	 */
	public static void startMusicService()
		{
			serviceIntent = new Intent();
			serviceIntent.setClass(context, NPlayererService.class);
			context.startService(serviceIntent);
			WeApplication.musicServiceRunning=true;
		}
	
	/**
	 * Builds the pager adapter on the support fragment manager, fills it, attaches it to the
	 * pager, then mirrors the pages as tabs.
	 */
	private void setupTabs(ViewPager viewPager) {
		adapter = new HomePagerAdapter(this, getSupportFragmentManager());
		addFragments();
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
		// Tabs 0 to 2 exist only after setupWithViewPager on an adapter filled by addFragments;
		// icons follow fragmentIcons order, each with its word under it.
		tabLayout.getTabAt(0).setIcon(fragmentIcons[0]).setText(R.string.Koraci);
		tabLayout.getTabAt(1).setIcon(fragmentIcons[1]).setText(R.string.modes);
		tabLayout.getTabAt(2).setIcon(fragmentIcons[2]).setText(R.string.Rekordi);
		
	}



	/**
	 * When serviceIntent is still null, nothing happens and the shared flag keeps its value.
	 * Otherwise the service is stopped and the flag is cleared.
	 */
	public static void stopMusicService()
		{
			if(serviceIntent!=null)
				{
					context.stopService(serviceIntent);
					WeApplication.musicServiceRunning=false;
				}
		}
	 
	
	/**
	 * The field is set to null after destroy, so a second call does nothing.
	 */
	public static void destroyFacebookAd()
	{
		if(facebookInterstitial != null) 
		{
			facebookInterstitial.destroy();
			facebookInterstitial = null;
		}
	}
	
	
	
	/**
	 * Replaces the static facebookInterstitial with a new ad keyed by fb_key.
	 * HomeInterstitialListener receives its load events.
	 */
	private void loadFBInterstitial()
	{
		
		facebookInterstitial = new InterstitialAd(this, getString(R.string.fb_key));
		facebookInterstitial.setAdListener(new HomeInterstitialListener(this));
		facebookInterstitial.loadAd();
	}

	/**
	 * All three start false. onKeyDown checks useFacebookAd first and useAdMobAd only when that is
	 * false.
	 */
	boolean adLoaded = false;
	boolean useFacebookAd = false;
	boolean useAdMobAd = false;
	
	
	
	public void initAppwall() {
		AppwallHelper.init(this, "YOUR_APPWALL_SLOT_ID");
	}

	/**
	 * Sets the appwall theme colour and its enter and exit animations, then opens it with the same
	 * slot id passed to initAppwall.
	 */
	public void showAppwall() {
		CustomizeColor cc = new CustomizeColor();
		cc.setMainThemeColor(Color.parseColor("#ff0000ff"));
		AppwallHelper.setThemeColor(cc);
		AppwallHelper.setActivityAnimation(R.anim.anim_enter, R.anim.anim_exit);
		AppwallHelper.showAppwall(this, "YOUR_APPWALL_SLOT_ID");
	}
	
	public void addFragments() {
		// Empty titles; setupTabs gives the tabs their icons and words.
		adapter.addFragment(new HomeFragment(), "");
		adapter.addFragment(new ActivityModeFragment(), "");
		adapter.addFragment(new RecordsFragment(), "");
	}
	
	
	/**
	 * Creates a new AdMob interstitial on each call and starts loading it. onKeyDown calls
	 * isLoaded on it, so useAdMobAd must not be true before this has run.
	 */
	public void loadAdMobAd()
	{
		adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adMobInterstitial.setAdListener(new HomeAdListener(this));
		adMobInterstitial.loadAd(adRequest);
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the rotating appwall icon with the activity, and releases its interstitial.
		if(rotation != null) rotation.cancel();
		destroyFacebookAd();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)//if back is pressed show exit dialog
		{
			
			final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(this.getString(R.string.exit_app_dialog));
			dialog.setPositiveButton("Yes", new HomeExitConfirm(this));
			dialog.setNegativeButton("No", null);
				AlertDialog exitDialog = dialog.create();
				
				exitDialog.show();
				// The dialog is shown first, and an interstitial, if one is chosen, appears over
				// it.
				if(useFacebookAd)
				{
					if(facebookInterstitial != null) facebookInterstitial.show();
				}
				else if(useAdMobAd)
				{
					if(adMobInterstitial.isLoaded())
					adMobInterstitial.show();
				}
			// Returning false without calling super stops back from finishing the activity.
			// Leaving is left to the dialog's Yes button through HomeExitConfirm.
			return false;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	@Override
	protected void onPause() {		
		super.onPause();
		// Pause and resume are mirrored to Adjust and Umeng so both can track the session.
		Adjust.onPause(this);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Main", "resume");
		Adjust.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.home_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Returns true for every item, including ids not listed in the switch.
		super.onOptionsItemSelected(item);
		// Each item opens the pedometer screen it names.
		switch (item.getItemId())
		{
			case R.id.menu_history: startActivity(new Intent(this, HistoryActi.class)); break;
			case R.id.menu_bmi: startActivity(new Intent(this, BMIActi.class)); break;
			case R.id.menu_podaci: startActivity(new Intent(this, PodaciActi.class)); break;
			case R.id.menu_settings: startActivity(new Intent(this, PreferencesActi.class)); break;
			case R.id.menu_tema: startActivity(new Intent(this, TemaActi.class)); break;
			case R.id.menu_faq: startActivity(new Intent(this, FAQActi.class)); break;
			case R.id.menu_ostale: startActivity(new Intent(this, OstaleActi.class)); break;
			case R.id.menu_intro: startActivity(new Intent(this, TwoActi.class)); break;
		}
		return true;
	}
	
	
}
