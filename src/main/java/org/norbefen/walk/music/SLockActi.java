/*
 * A music player's lock screen. It shows a three-page ViewPager: the middle page holds the
 * playback controls, the title, artist, position and duration text and optional album art, and the
 * two outer pages hold picture views whose frame animations start in onCreate. onCreate builds the
 * pages, wires the buttons, binds to the playback service through MusicUtils, and registers a
 * broadcast receiver and a preference listener. onDestroy unbinds the service and unregisters the
 * receiver. The package-visible fields (mService, pendingAction, mHandler, mTimeUpdater, the
 * views) are shared with helper objects that are constructed with this activity.
 */
package org.norbefen.walk.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.norbefen.walk.music.receiver.IPlaybackService;
import org.norbefen.walk.music.tab.HomeTabActivity;

@SuppressLint({ "SimpleDateFormat", "NewApi" })
public class SLockActi extends Activity implements OnSharedPreferenceChangeListener, OnClickListener,
		OnTouchListener {

	// Remote playback service. It starts null, and onDestroy clears it again. Each method here
	// either checks it for null or runs inside a catch, so a missing service skips the work
	// instead of crashing.
	IPlaybackService mService = null;
	DateFormat df;
	DateFormat tf;
	TextView statusText, dateText;
	private TextView timeText, titleText, artistText;
	ImageView playPauseButton;
	private ImageView nextButton, prevButton, albumArt, albumFrame,
			unlockButton;
	private ServiceToken mToken;
	Handler mHandler;
	Calendar calendar;
	SimpleDateFormat weekdayFormat;
    private ViewPager viewPager;
    private ArrayList<View> viewList;
	// Read by runPendingAction. Any value other than 0 or 2, including this -1 default, makes that
	// method do nothing, and onDestroy resets it to -1.
	int pendingAction = -1;
	private boolean invertedColor, showAlbum;
	boolean is24Hour;
	private ServiceConnection connection = new LockScreenServiceConnection(this);

	Runnable mTimeUpdater = new TimeUpdateTask(this);

	BroadcastReceiver receiver = new LockScreenReceiver(this);

	// Masks the screen-size bits of screenLayout, so only large and xlarge screens count as
	// tablets. For example, a SIZE_NORMAL screen is below SIZE_LARGE and returns false.
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	// The play icon appears only when the service exists and reports that it is not playing, so a
	// null service leaves the pause icon. A RemoteException leaves the current icon unchanged.
	final void updatePlayButton() {
		try {
			if (mService != null && !mService.isPlaying())
				playPauseButton.setImageResource(R.drawable.w_bt_play);
			else
				playPauseButton.setImageResource(R.drawable.w_bt_pause);
		} catch (RemoteException ex) {
		}
	}

	// The same receiver is unregistered in onDestroy. onClick broadcasts the second action itself
	// after a skip or prev.
	private void registerExitReceiver() {
		IntentFilter f = new IntentFilter();
		f.addAction("org.norbefen.walk.music.exitlockscreen");
		f.addAction("org.norbefen.walk.music.updateLockScreenButton");
		registerReceiver(receiver, f);
	}

	// Position and duration arrive in milliseconds and are divided by 1000 before formatting. For
	// example, 65000 and 200000 become formatDuration(65) + "/" + formatDuration(200). If any call
	// fails, including on a null mService, the rest of the update is abandoned, and views set
	// before the failure keep their new values.
	public void refreshDisplay() {
		try {
			long duration = mService.getPosition();

			if (duration >= 0) {
				timeText.setText(MusicUtils.formatDuration(this, duration / 1000)
						+ "/"
						+ MusicUtils.formatDuration(this,
								mService.getDuration() / 1000));
			} else {
				timeText.setText("--:--");
			}

			titleText.setText(mService.getTitle());
			artistText.setText(mService.getArtistName());

			Bitmap bit = MusicUtils
					.loadAlbumArt(this, mService.getAudioId(),
							mService.getCurrentAlbumId(), false);

			// Art is shown only when a bitmap loaded and the album preference is on. Otherwise
			// both the frame and the art are removed from layout.
			if (bit != null && showAlbum) {

				albumArt.setImageBitmap(bit);
				albumFrame.setVisibility(View.VISIBLE);
				albumArt.setVisibility(View.VISIBLE);
			} else {
				albumFrame.setVisibility(View.GONE);
				albumArt.setVisibility(View.GONE);
			}

		} catch (Exception e) {
		}
	}

	public void hideSystemUi() {
		int flags;

		// From KitKat on, the sticky immersive flag lets swiped-in bars hide again by themselves.
		// Older versions fall back to low-profile mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}

		// setSystemUiVisibility only exists from Honeycomb on, so earlier devices keep their bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	}

	// Play/pause toggles and then refreshes the icon at once. Next and prev send the update
	// broadcast even if the remote call threw, but only when a service is bound.
	public void onClick(View view) {
		if (view == playPauseButton) {
			try {
				if (mService != null) {
					if (mService.isPlaying())
						mService.pausePlayback();
					else
						mService.play();
					updatePlayButton();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else if (view == nextButton) {
			if (mService != null) {
				try {
					mService.skip();
				} catch (RemoteException e) {
				}
				sendBroadcast(new Intent("org.norbefen.walk.music.updateLockScreenButton"));
			}
		} else if (view == prevButton) {
			if (mService != null) {
				try {
					mService.prev();
				} catch (RemoteException e) {
				}
				sendBroadcast(new Intent("org.norbefen.walk.music.updateLockScreenButton"));
			}
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must be requested before setContentView, or the window feature call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		hideSystemUi();
		// Tablets are turned to landscape only when they are currently in portrait. Phones are
		// always forced to portrait.
		if (isTablet(this)) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.share_sl);
		//设置ViewPager
		viewPager = (ViewPager) findViewById(R.id.slViewPager);
		LayoutInflater mLi = getLayoutInflater(); 
		viewList =  new ArrayList<View>();// 将要分页显示的View装入数组中
        viewList.add(mLi.inflate(R.layout.share_lsl, null));
        viewList.add(mLi.inflate(R.layout.share_msl, null));
        viewList.add(mLi.inflate(R.layout.share_rsl, null));
        PagerAdapter pagerAdapter = new LockScreenPagerAdapter(this, viewList);
        viewPager.setAdapter(pagerAdapter);
        // Opening on the middle page, which holds the controls, lets the user swipe toward either
        // outer page.
        viewPager.setCurrentItem(1);
        viewPager.setOnPageChangeListener(new LockScreenPageChangeListener(this));
        //滑动球与npc
        ImageView ball = (ImageView)viewList.get(2).findViewById(R.id.picture);
        ImageView npc = (ImageView)viewList.get(0).findViewById(R.id.picture);
        AnimationDrawable ballAD = (AnimationDrawable)ball.getDrawable();
        AnimationDrawable npcAD = (AnimationDrawable)npc.getDrawable();
        npcAD.start();// 开始动画 (无限更换图片)
        ballAD.start();// 开始动画 (无限更换图片)
        // Controls are looked up on the inflated middle page itself, not through the activity.
        playPauseButton = (ImageView) viewList.get(1).findViewById(R.id.slPlayPauseButton);
		nextButton = (ImageView) viewList.get(1).findViewById(R.id.slNextButton);
		prevButton = (ImageView) viewList.get(1).findViewById(R.id.slPrevButton);
		unlockButton = (ImageView) viewList.get(1).findViewById(R.id.slUnlockButton);
		albumArt = (ImageView) viewList.get(1).findViewById(R.id.slAlbumArtBorder);
		albumFrame = (ImageView) viewList.get(1).findViewById(R.id.slAlbumArtFrame);

		statusText = (TextView) viewList.get(1).findViewById(R.id.slStatusMessage);
		titleText = (TextView) viewList.get(1).findViewById(R.id.slTitle);
		dateText = (TextView) viewList.get(1).findViewById(R.id.toslDate);
		timeText = (TextView) viewList.get(1).findViewById(R.id.slTime);
		artistText = (TextView) viewList.get(1).findViewById(R.id.slArtist);

		playPauseButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		unlockButton.setOnClickListener(this);
		// The touch listener only adds vibration, and the click listener still receives the tap.
		unlockButton.setOnTouchListener(this);
		unlockButton.setImageResource(R.drawable.unlock);
		AnimationDrawable a = (AnimationDrawable) unlockButton
				.getDrawable();
		a.start();
		mHandler = new Handler();
		df = android.text.format.DateFormat.getLongDateFormat(this);
		tf = android.text.format.DateFormat.getTimeFormat(this);
		mToken = MusicUtils.bindToService(this, connection);

		// Falls back to a fixed month/day/year pattern if no long date format was returned.
		if (df == null) {
			df = new SimpleDateFormat("MM/dd/yyyy");
		}
		is24Hour = android.text.format.DateFormat.is24HourFormat(this);

		weekdayFormat = new SimpleDateFormat("E");

		// Defaults: normal colours and album art shown. onSharedPreferenceChanged reads the same
		// keys with the same defaults.
		invertedColor = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("lockscreen_inverted_color", false);
		showAlbum = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("lockscreen_album", true);

		if (showAlbum) {
			albumFrame.setVisibility(View.VISIBLE);
			albumArt.setVisibility(View.VISIBLE);
		} else {
			albumFrame.setVisibility(View.GONE);
			albumArt.setVisibility(View.GONE);
		}

		// Inverted mode uses black text and normal mode uses white. The same five views are
		// recoloured in onSharedPreferenceChanged.
		if (invertedColor) {
			statusText.setTextColor(Color.BLACK);
			dateText.setTextColor(Color.BLACK);
			titleText.setTextColor(Color.BLACK);
			artistText.setTextColor(Color.BLACK);
			timeText.setTextColor(Color.BLACK);
		} else {
			statusText.setTextColor(Color.WHITE);
			dateText.setTextColor(Color.WHITE);
			titleText.setTextColor(Color.WHITE);
			artistText.setTextColor(Color.WHITE);
			timeText.setTextColor(Color.WHITE);
		}

		registerExitReceiver();
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	// Case 2 opens the tab home on tablets and the player elsewhere. SINGLE_TOP reuses that
	// activity if it is already on top, and the lock screen finishes in both cases.
	final void runPendingAction() {

		// 0: close the lock screen, 2: open the player screen
		switch (pendingAction) {
		case 0:
			finish();
			break;
		case 2:

			if (isTablet(this)) {
				final Intent nextAction = new Intent(this, HomeTabActivity.class);
				nextAction.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(nextAction);
			} else {
				final Intent nextAction = new Intent(this, PlayActi.class);
				nextAction.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(nextAction);
			}

			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The service reference is cleared before unbinding, so null checks elsewhere treat the
		// service as gone.
		mService = null;
		MusicUtils.unbindFromService(mToken);
		unregisterReceiver(receiver);
		pendingAction = -1;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallowing menu and back keeps those keys from leaving the lock screen. Home finishes
		// the activity and is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the periodic updater while the activity is not visible.
		mHandler.removeCallbacks(mTimeUpdater);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the updater after 100 ms, but only if a service is already set.
		if (mService != null)
			mHandler.postDelayed(mTimeUpdater, 100);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		if ("lockscreen_inverted_color".equals(key)) {
			invertedColor = pref.getBoolean(
					"lockscreen_inverted_color", false);
			if (invertedColor) {
				statusText.setTextColor(Color.BLACK);
				dateText.setTextColor(Color.BLACK);
				titleText.setTextColor(Color.BLACK);
				artistText.setTextColor(Color.BLACK);
				timeText.setTextColor(Color.BLACK);
			} else {
				statusText.setTextColor(Color.WHITE);
				dateText.setTextColor(Color.WHITE);
				titleText.setTextColor(Color.WHITE);
				artistText.setTextColor(Color.WHITE);
				timeText.setTextColor(Color.WHITE);
			}
		} else if ("lockscreen_album".equals(key)) {
			showAlbum = PreferenceManager.getDefaultSharedPreferences(this)
					.getBoolean("lockscreen_album", true);

			if (showAlbum) {
				albumFrame.setVisibility(View.VISIBLE);
				albumArt.setVisibility(View.VISIBLE);
			} else {
				albumFrame.setVisibility(View.GONE);
				albumArt.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == unlockButton && event.getAction() == MotionEvent.ACTION_DOWN) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// Pattern: wait 30 ms, then vibrate 10 ms. A repeat index of -1 plays it once.
			vibrator.vibrate(new long[] { 30, 10 }, -1);
		}
		// Returning false leaves the event unconsumed, so the click listener still runs.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Re-applies the hidden-bar flags each time the window gains focus, since the bars can
		// reappear after other windows or interactions.
		if (hasFocus) {
			hideSystemUi();
		}
	}
}
