/*
 * Hosts five child activities whose decor views are swapped into one frame, and runs a sliding
 * control panel against a bound playback service: play and pause, repeat, shuffle, hold-to-seek, a
 * visualizer and effect sliders. onCreate binds the service, finds the views, starts the child
 * activities and registers two broadcast receivers, and it loads track info and starts the
 * uiHandler progress loop only when playbackService is non-null. onKeyDown and onKeyUp share
 * seekBasePosition, seeking and pendingSeekPosition, and the release handled in onKeyUp is what
 * clears them after a DPAD hold. refreshProgress returns the delay that scheduleRefresh queues,
 * and onStop ends that loop through the stopped flag. updateTrackInfo hands album art requests to
 * artHandler, which is built on the worker thread's looper.
 */
package org.norbefen.walk.music.tab;

import android.app.ActivityGroup;
import android.app.KeyguardManager;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.norbefen.walk.music.AlbumActi;
import org.norbefen.walk.music.ArtActi;
import org.norbefen.walk.music.DeleteItems;
import org.norbefen.walk.music.FolderActi;
import org.norbefen.walk.music.MusicUtils;
import org.norbefen.walk.music.PlaybackService;
import org.norbefen.walk.music.PlayerListActi;
import org.norbefen.walk.music.PresetAdapter;
import org.norbefen.walk.music.Preset;
import org.norbefen.walk.music.ServiceToken;
import org.norbefen.walk.music.PresetStore;
import org.norbefen.walk.music.Playerlist;
import org.norbefen.walk.music.AlbumArtRequest;
import org.norbefen.walk.music.R;
import org.norbefen.walk.music.RepeatHoldListener;
import org.norbefen.walk.music.RepeatiIView;
import org.norbefen.walk.music.TrackActi;
import org.norbefen.walk.music.equalizer.BarRenderer;
import org.norbefen.walk.music.equalizer.DualLineVisualizerRenderer;
import org.norbefen.walk.music.equalizer.FireRenderer;
import org.norbefen.walk.music.equalizer.LineVisualizerRenderer;
import org.norbefen.walk.music.equalizer.VisualizerView;
import org.norbefen.walk.music.receiver.IPlaybackService;
import org.norbefen.walk.music.slidinglayout.SlidingLeftPanelLayout;
import org.norbefen.walk.music.views.MySeekBar;

/**
 * ActivityGroup that shows the decor views of five child activities inside contentContainer, binds
 * to the playback service and keeps the controls in step with it.
 */
public class HomeTabActivity extends ActivityGroup implements SharedPreferences.OnSharedPreferenceChangeListener {

	public static String statusText;
	/**
	 * Started by initUi on the first tip image while the drag tips are not yet marked shown; being
	 * static, it is shared by every instance of this activity.
	 */
	static AnimationDrawable firstTipAnimation;
	static AnimationDrawable secondTipAnimation;
	/**
	 * Set by selectTab to the localized title of the chosen tab just before it sends the
	 * updatehometile broadcast; empty until then.
	 */
	public static String pageTitle = "";
	private ImageView deleteSongButton;
	ImageView optionsButton;
	private ImageView searchButton;
	private ImageView visualizerButton;
	private TextView tabButton0;
	private TextView tabButton2;
	private TextView tabButton1;
	private TextView tabButton4;
	private TextView tabButton3;
	TextView subtitleText;
	/**
	 * Token handed to MusicUtils.unbindFromService in onDestroy.
	 */
	ServiceToken serviceHandle;
	/**
	 * Token returned by bindToService in onCreate; a null token there sends QUIT to uiHandler.
	 */
	ServiceToken playbackBinding;
	private SlidingLeftPanelLayout slidingPanel;
	private View dragHandle;
	FrameLayout contentContainer;
	/**
	 * Decor views of the five child activities, built by initTabs; the list index is the tab index
	 * used with currentViewIndex.
	 */
	ArrayList<View> tabViews;
	/**
	 * Index into tabViews, read from the menu_view_index preference in onCreate and written back
	 * in onDestroy; a stored value outside 0 to 4 makes initTabs throw.
	 */
	int currentViewIndex = 0;
	private TextView titleText;

	private TextView reverbLabel5;
	private TextView reverbLabel4;
	private TextView reverbLabel3;
	private TextView reverbLabel2;
	private TextView reverbLabel1;
	private TextView reverbLabel6;

	TextView bandLabel1;
	TextView bandLabel2;
	TextView bandLabel3;
	TextView bandLabel4;
	TextView bandLabel5;
	TextView equalizerLabel;
	SeekBar loudnessSlider;
	MySeekBar bassSlider, virtualizerSlider, band1Slider, band2Slider;
	MySeekBar band3Slider, band4Slider, band5Slider;
	MySeekBar reverbSlider;
	ImageView effectsButton;
	ImageView coverImage;
	private SeekBar progressBar;
	private TextView elapsedText;
	private TextView totalTimeText;
	private ImageView repeatButton;
	private ImageView shuffleButton;
	private RepeatiIView nextRepeatView;
	private RepeatiIView prevRepeatView;
	private ImageView playPauseButton;
	ImageView firstTipImage;
	ImageView secondTipImage;
	Vibrator vibrator;
	/**
	 * Length of the current track from updateTrackInfo; refreshProgress divides by it and shows
	 * --:-- while it is 0 or less.
	 */
	long trackDuration;
	/**
	 * Scaled delta of the last seek actually sent during a hold, so repeats seek again only once
	 * the target has moved more than 250 further.
	 */
	long lastSeekDelta;
	private Toast toast;
	PresetStore presetStore;
	IPlaybackService playbackService = null;
	ListView presetList;
	PopupWindow presetPopup;
	ImageView presetSaveButton;
	SharedPreferences prefs;
	boolean showPopupIcon = false;
	/**
	 * Count read from the opentimes preference; the back-key exit stores it plus one.
	 */
	private int openTimes;
	boolean unusedFlagC = false;
	/**
	 * Set by onStop and cleared in onCreate and onResume; while true, scheduleRefresh queues
	 * nothing, which ends the progress loop.
	 */
	private boolean stopped;
	/**
	 * True once a held DPAD key has seeked; onKeyUp reads it to tell a hold from a single press.
	 */
	private boolean seeking = false;
	/**
	 * 0 routes keys to handleCursorKey and any other value to seekToTenth; initUi sets 1 and the
	 * slash key flips it between 0 and 1.
	 */
	private int navigationMode;
	/**
	 * True only when the device configuration reports DPAD navigation; isNavigationFocused
	 * requires it.
	 */
	private boolean dpadNavigation;
	/**
	 * Position captured on the first DPAD press, which every hold seek offsets from; set to -1
	 * after a hold ends.
	 */
	private long seekBasePosition = 0L;
	/**
	 * Target of an ongoing hold seek, shown by refreshProgress in place of the service position;
	 * -1 means none.
	 */
	long pendingSeekPosition = -1L;
	boolean dragTipsShown;
	private ArtHandler artHandler;
	private ArtWorkerThread artWorkerThread;
	boolean unusedFlagM = false;
	boolean reverbOff = false;
	int unusedIntAz;
	short unusedShort;
	int unusedIntB;
	int unusedIntC;
	int unusedIntD;
	/**
	 * Last grid cell hit by handleCursorKey, starting at row 0, column 0 and reset to -1 by any
	 * key outside the grid.
	 */
	private int gridRow;
	private int gridColumn;
	View overlayView;
	List<Preset> presets;
	static String currentEntryName;
	int reverbPreset;
	int lastBassLevel, lastLoudnessLevel, lastVirtualizerLevel, lastReverbLevel;
	int bassLevel, virtualizerLevel, loudnessLevel, reverbLevel;
	boolean trackingTouch;
	boolean secondTipShowing;

	/**
	 * Seventeen rows of five values each, the same count as equalizerLevels and the five band
	 * sliders.
	 */
	int[][] equalizerPresets = { { 300, 0, 0, 0, 300 }, { 500, 300, -200, 400, 400 }, { 600, 0, 200, -200, 100 },
			{ 0, 0, 0, 0, 0 }, { 200, 0, 0, 200, -100 }, { 400, 100, 900, 300, 0 }, { 500, 300, 0, 100, 300 },
			{ 400, 200, -200, 200, 500 }, { -100, 200, 500, 100, -200 }, { 500, 300, -100, 300, 500 },
			{ 1200, 200, -400, 400, 600 }, { 600, 0, 0, -900, 500 }, { 800, 500, -200, 0, 0 },
			{ 200, 400, 200, 600, 500 }, { 600, 0, 300, 100, 600 }, { -600, 200, 600, 400, -500 },
			{ 600, 0, 400, 200, -900 } };

	/**
	 * Cached copies of two preferences, refreshed by onSharedPreferenceChanged.
	 */
	private boolean slideRightToBack = true;
	boolean vibrationEnabled = true;
	int[] equalizerLevels = new int[5];
	boolean unusedFlagAZ = false;

	private boolean unusedFlagX = false;

	/**
	 * Three rows of ten key codes matched against the keyCode in onKeyDown. Row 0 is also the jump
	 * row for seekToTenth, and both scans assume 3 x 10.
	 */
	private final int[][] cursorGrid = { { 45, 51, 33, 46, 48, 53, 49, 37, 43, 44 },
			{ 29, 47, 32, 34, 35, 36, 38, 39, 40, 67 }, { 54, 52, 31, 50, 30, 42, 41, 55, 56, 66 } };

	/**
	 * Linked to the service's audio session in onResume, and released in onDestroy or when the
	 * preference turns it off.
	 */
	VisualizerView visualizerView;

	/**
	 * QUIT is sent when binding fails. PROGRESS_REFRESH drives the progress loop on uiHandler, and
	 * TRACK_INFO_RECEIVE carries an AlbumArtRequest to artHandler.
	 */
	static final int QUIT = 2;
	static final int PROGRESS_REFRESH = 1;
	static final int TRACK_INFO_RECEIVE = 3;

	/**
	 * Registered for nine app actions in registerActionReceiver and unregistered in onDestroy.
	 */
	BroadcastReceiver actionReceiver = new HomeTabReceiver(this);

	private SeekBar.OnSeekBarChangeListener progressListener = new ProgressSeekListener(this);

	private View.OnClickListener visualizerClickListener = new VisualizerClickListener(this);

	private View.OnClickListener shuffleClickListener = new ShuffleClickListener(this);

	private View.OnClickListener equalizerClickListener = new PopupToggleListener(this);

	private View.OnClickListener repeatClickListener = new RepeatClickListener(this);

	private View.OnClickListener playPauseClickListener = new PlayClickListener(this);

	private View.OnClickListener prevRepeatClickListener = new RewindClickListener(this);

	private View.OnClickListener nextRepeatClickListener = new ForwardClickListener(this);

	private RepeatHoldListener prevHoldListener = new PrevHoldListener(this);

	private RepeatHoldListener nextHoldListener = new NextHoldListener(this);

	/**
	 * Passed to bindToService in onCreate.
	 */
	private ServiceConnection playbackConnection = new PlaybackConnection(this);

	ServiceConnection secondConnection = new HomeTabServiceConnection(this);

	/**
	 * Receives QUIT and the PROGRESS_REFRESH messages queued by scheduleRefresh.
	 */
	final Handler uiHandler = new HomeTabHandler(this);

	/**
	 * Registered in onCreate for the playstatechanged and metachanged actions and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver playbackReceiver = new MusicBroadcastReceiver(this);

	/**
	 * Main-thread handler; pollTask is posted on it once, at the end of onCreate.
	 */
	Handler mainHandler = new Handler();

	Runnable pollTask = new ThumbLayoutRunnable(this);

	/**
	 * The order of setup matters: currentViewIndex is read from prefs before initTabs uses it, and
	 * bindViews must run before initUi and initTabs, which use the views it finds. The null check
	 * near the end lets this run before the service connection has delivered a service.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		// Zero resources turn off the transition animation for this start.
		this.overridePendingTransition(0, 0);
		super.onCreate(icicle);
		presetStore = new PresetStore(HomeTabActivity.this);
		presets = presetStore.getPresets();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		artWorkerThread = new ArtWorkerThread("album art worker");
		// The handler is built on the looper that artWorkerThread returns, not the main looper, so
		// TRACK_INFO_RECEIVE messages are handled there.
		artHandler = new ArtHandler(this, artWorkerThread.getWorkerLooper());
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Registered so that changes to slide_right_to_back and enable_Vibration reach
		// onSharedPreferenceChanged.
		prefs.registerOnSharedPreferenceChangeListener(this);
		openTimes = prefs.getInt("opentimes", 0);
		setContentView(R.layout.tab_home);
		currentViewIndex = prefs.getInt("menu_view_index", 0);
		dragTipsShown = prefs.getBoolean("isShowDragtips", false);

		playbackBinding = MusicUtils.bindToService(HomeTabActivity.this, playbackConnection);
		// A null token means the bind failed, and uiHandler is sent QUIT.
		if (playbackBinding == null) {
			uiHandler.sendEmptyMessage(QUIT);
		}

		bindViews();

		initUi();
		initTabs();
		registerActionReceiver();
		stopped = false;
		slideRightToBack = prefs.getBoolean("slide_right_to_back", true);
		vibrationEnabled = prefs.getBoolean("enable_Vibration", true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("org.norbefen.walk.music.playstatechanged");
		filter.addAction("org.norbefen.walk.music.metachanged");
		// The filter is copied into a new IntentFilter before registering; the copy matches the
		// same two actions.
		registerReceiver(playbackReceiver, new IntentFilter(filter));
		if (playbackService != null) {
			updateTrackInfo();
			scheduleRefresh(refreshProgress());
		}
		mainHandler.post(pollTask);
	}

	/**
	 * Starts each child activity under its own id and keeps its window's decor view. Only the view
	 * at currentViewIndex is attached, after removeAllViews clears whatever the frame held.
	 */
	void initTabs() {
		tabViews = new ArrayList<View>();
		Intent tintent1 = new Intent(HomeTabActivity.this, TrackActi.class);
		View v1 = getLocalActivityManager().startActivity("activity01", tintent1).getDecorView();

		Intent tintent2 = new Intent(HomeTabActivity.this, ArtActi.class);
		View v2 = getLocalActivityManager().startActivity("activity02", tintent2).getDecorView();

		Intent tintent3 = new Intent(HomeTabActivity.this, AlbumActi.class);
		View v3 = getLocalActivityManager().startActivity("activity03", tintent3).getDecorView();

		Intent tintent4 = new Intent(HomeTabActivity.this, PlayerListActi.class);
		View v4 = getLocalActivityManager().startActivity("activity04", tintent4).getDecorView();
		
		Intent tintent5 = new Intent(HomeTabActivity.this, FolderActi.class);
		View v5 = getLocalActivityManager().startActivity("activity05", tintent5).getDecorView();

		tabViews.add(v1);
		tabViews.add(v2);
		tabViews.add(v3);
		// Adding v5 before v4 puts the folder view at index 3 and the playlist view at index 4,
		// matching the folder and playlist icons that selectTab gives tabButton3 and tabButton4.
		tabViews.add(v5);
		tabViews.add(v4);
		contentContainer.removeAllViews();
		contentContainer.addView(tabViews.get(currentViewIndex));
	}

	/**
	 * Field names follow the tab index that selectTab and the SelectTab listeners use, not the
	 * numbers in the layout ids: tabButton1 is tab_3, tabButton3 is tab_5 and tabButton4 is tab_4.
	 * The sliding panel is dragged by dragHandle.
	 */
	public void bindViews() {

		firstTipImage = (ImageView) findViewById(R.id.tab_b1);
		secondTipImage = (ImageView) findViewById(R.id.tab_b2);
		subtitleText = (TextView) findViewById(R.id.musicplayer_title);
		deleteSongButton = (ImageView) findViewById(R.id.delete_song);
		optionsButton = (ImageView) findViewById(R.id.options);
		searchButton = (ImageView) findViewById(R.id.search);
		visualizerButton = (ImageView) findViewById(R.id.visualizer_close_button);
		tabButton0 = (TextView) findViewById(R.id.tab_1);
		tabButton2 = (TextView) findViewById(R.id.tab_2);
		tabButton1 = (TextView) findViewById(R.id.tab_3);
		tabButton4 = (TextView) findViewById(R.id.tab_4);
		tabButton3 = (TextView) findViewById(R.id.tab_5);
		contentContainer = (FrameLayout) findViewById(R.id.theme_content_view);
		titleText = (TextView) findViewById(R.id.seek_handle);
		slidingPanel = (SlidingLeftPanelLayout) findViewById(R.id.sliding_pannel);
		dragHandle = findViewById(R.id.downcontain);
		slidingPanel.setShadowDrawable(getResources().getDrawable(R.drawable.above_shadow));
		slidingPanel.setEnableDragViewTouchEvents(true);
		slidingPanel.setDragView(dragHandle);

		coverImage = (ImageView) findViewById(R.id.controlsview_background_image);
		visualizerView = (VisualizerView) findViewById(R.id.visualizerView);
		reverbLabel5 = (TextView) findViewById(R.id.EffectsMode5);
		reverbLabel4 = (TextView) findViewById(R.id.EffectsMode4);
		reverbLabel3 = (TextView) findViewById(R.id.EffectsMode3);
		reverbLabel2 = (TextView) findViewById(R.id.EffectsMode2);
		reverbLabel1 = (TextView) findViewById(R.id.EffectsMode1);
		reverbLabel6 = (TextView) findViewById(R.id.EffectsMode6);
		bandLabel1 = (TextView) findViewById(R.id.EffectsLabel);
		bandLabel2 = (TextView) findViewById(R.id.EffectsInfo);
		bandLabel3 = (TextView) findViewById(R.id.EffectsTitle);
		bandLabel4 = (TextView) findViewById(R.id.EffectsLabelBass);
		bandLabel5 = (TextView) findViewById(R.id.EffectsLabelVirtualizer);
		loudnessSlider = (SeekBar) findViewById(R.id.EffectsSB);
		equalizerLabel = (TextView) findViewById(R.id.EffectsCustomizeBut);
		bassSlider = (MySeekBar) findViewById(R.id.EffectsCustomize2);
		virtualizerSlider = (MySeekBar) findViewById(R.id.EffectsCustomize3);
		band1Slider = (MySeekBar) findViewById(R.id.EffectsCustomize4);
		band2Slider = (MySeekBar) findViewById(R.id.EffectsCustomize5);
		band3Slider = (MySeekBar) findViewById(R.id.EffectsCustomize6);
		band4Slider = (MySeekBar) findViewById(R.id.EffectsCustomize7);
		band5Slider = (MySeekBar) findViewById(R.id.EffectsCustomize8);
		reverbSlider = (MySeekBar) findViewById(R.id.EffectsCustomize9);
		effectsButton = (ImageView) findViewById(R.id.EffectsHideBut);
		progressBar = (SeekBar) findViewById(R.id.trackseekBar);
		elapsedText = (TextView) findViewById(R.id.elapsedTime);
		totalTimeText = (TextView) findViewById(R.id.totaltime);
		shuffleButton = (ImageView) findViewById(R.id.return_home);
		prevRepeatView = (RepeatiIView) findViewById(R.id.scrollview_wrapper);
		playPauseButton = (ImageView) findViewById(R.id.right_wrapper);
		nextRepeatView = (RepeatiIView) findViewById(R.id.memo_img);
		repeatButton = (ImageView) findViewById(R.id.album_cover);
	}

	/**
	 * Reloads the presets and builds a new full-screen popup on every call. Showing it is left
	 * to the caller.
	 */
	public void initPresetPopup() {
		presetPopup = null;
		presets = presetStore.getPresets();
		View v = getLayoutInflater().inflate(R.layout.tab_preset_popup, null);
		presetList = (ListView) v.findViewById(R.id.playlist_listview);
		presetSaveButton = (ImageView) v.findViewById(R.id.add_to_playlist);
		if (showPopupIcon) {
			presetSaveButton.setVisibility(View.VISIBLE);
		} else {
			presetSaveButton.setVisibility(View.GONE);
		}
		// The save label takes the save button's visibility, so both show only when showPopupIcon
		// is set.
		v.findViewById(R.id.preset_save_label).setVisibility(presetSaveButton.getVisibility());

		v.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this));
		presetSaveButton.setOnClickListener(new SavePresetClickListener(this));
		final PresetAdapter presetAdapter = new PresetAdapter(HomeTabActivity.this, presets);
		presetList.setAdapter(presetAdapter);
		presetList.setOnItemClickListener(new PresetClickListener(this, presetAdapter));
		presetList.setOnItemLongClickListener(new EditItemLongClickListener(this));

		presetPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		presetPopup.setOutsideTouchable(true);
		// An outside-touchable PopupWindow dismisses on outside touches only when it has a
		// background, so an empty drawable is set.
		presetPopup.setBackgroundDrawable(new BitmapDrawable());
		presetPopup.setFocusable(true);
	}

	/**
	 * progressBar.setMax(1000) matches refreshProgress, which scales the position to parts per
	 * thousand of trackDuration. Starting navigationMode at 1 makes top-row keys jump to tenths of
	 * the track until the slash key switches to grid mode.
	 */
	public void initUi() {
		playPauseButton.requestFocus();

		navigationMode = 1;
		dpadNavigation = getResources().getConfiguration().navigation == Configuration.NAVIGATION_DPAD;
		progressBar.setMax(1000);
		// The first tip drawable must be an AnimationDrawable, or the cast below throws.
		if (!dragTipsShown) {
			firstTipImage.setVisibility(View.VISIBLE);
			firstTipImage.setImageResource(R.drawable.tab_tip_first);
			firstTipAnimation = (AnimationDrawable) firstTipImage.getDrawable();
			firstTipAnimation.start();
		}
	}

	/**
	 * Attaches every click, hold and seek-bar listener; the previous and next views each get a
	 * hold listener, with 260 as its repeat argument, as well as a click listener.
	 */
	public void initListeners() {
		slidingPanel.setPanelSlideListener(new SlidingPanelListener(this));
		deleteSongButton.setOnClickListener(new DeleteSongClickListener(this));
		optionsButton.setOnClickListener(new OptionsClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		visualizerButton.setOnClickListener(new VisualizerCloseClickListener(this));
		tabButton0.setOnClickListener(new SelectTab0Listener(this));
		tabButton1.setOnClickListener(new SelectTab1Listener(this));
		tabButton2.setOnClickListener(new SelectTab2Listener(this));
		tabButton3.setOnClickListener(new SelectTab3Listener(this));
		tabButton4.setOnClickListener(new SelectTab4Listener(this));
		prevRepeatView.setRepeatListener(prevHoldListener, 260L);
		nextRepeatView.setRepeatListener(nextHoldListener, 260L);
		prevRepeatView.setOnClickListener(prevRepeatClickListener);
		playPauseButton.setOnClickListener(playPauseClickListener);
		nextRepeatView.setOnClickListener(nextRepeatClickListener);
		shuffleButton.setOnClickListener(shuffleClickListener);
		equalizerLabel.setOnClickListener(equalizerClickListener);
		repeatButton.setOnClickListener(repeatClickListener);
		progressBar.setOnSeekBarChangeListener(progressListener);
		visualizerView.setOnClickListener(visualizerClickListener);
		reverbLabel5.setOnClickListener(new ToggleEffect5Listener(this));
		reverbLabel4.setOnClickListener(new ToggleEffect4Listener(this));
		reverbLabel3.setOnClickListener(new ToggleEffect3Listener(this));
		reverbLabel2.setOnClickListener(new ToggleEffect2Listener(this));
		reverbLabel1.setOnClickListener(new ToggleEffect1Listener(this));
		reverbLabel6.setOnClickListener(new ToggleEffect6Listener(this));
		effectsButton.setOnClickListener(new ControlsToggleListener(this));
		loudnessSlider.setOnSeekBarChangeListener(new LoudnessSeekListener(this));
		// the five equalizer band sliders, indexed by band
		MySeekBar[] bars = { band1Slider, band2Slider, band3Slider, band4Slider, band5Slider };
		for (int i = 0; i < 5; i++) {
			bars[i].setOnSeekBarChangeListener(new EqualizerBandSeekListener(this, i));
		}
		// virtualizerSlider is not in the band array. It gets its own listener, as do bassSlider and
		// reverbSlider.
		bassSlider.setOnSeekBarChangeListener(new BassSeekListener(this));
		virtualizerSlider.setOnSeekBarChangeListener(new VirtualizerSeekListener(this));
		reverbSlider.setOnSeekBarChangeListener(new ReverbSeekListener(this));
	}

	/**
	 * Only the release of BACK is handled here; its press and every other key go to super. An open
	 * sliding panel is closed first. Otherwise viewState -1 removes overlayView and resets the
	 * state to 0, and state 0 pauses playback, stores opentimes plus one and finishes. Any other
	 * state, or a RemoteException from the service, consumes the key without finishing. Because
	 * super is not called, child views never see the BACK release, even when false is returned.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (slidingPanel.isPanelOpen()) {
				slidingPanel.closePanel();
				return false;
			} else {
				switch (MusicUtils.viewState) {
				case -1:
					overlayView.setAnimation(AnimationUtils.loadAnimation(HomeTabActivity.this, R.anim.tab_overlay_out));
					contentContainer.removeView(overlayView);
					MusicUtils.viewState = 0;
					return false;
				case 0:
					try {
						if (playbackService != null && playbackService.isPlaying()) {
							playbackService.pause();
						}
						SharedPreferences.Editor ed = prefs.edit();
						ed.putInt("opentimes", openTimes + 1);
						ed.commit();
						finish();
						return true;
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
				return true;
			}
		} else {
			return super.dispatchKeyEvent(event);
		}

	}

	public void onEffectClick(View v) {
	}

	public void onEqualizer(View v) {
	}

	/**
	 * DPAD left and right seek only while one of the three transport views is focused on a DPAD
	 * device. repeatCount 0 on the first press captures the start position, and each repeat passes
	 * the time held so far: holding for 2000 ms gives a scaled jump of 20000. Keys consumed by the
	 * grid or tenth handler never reach the switch, so they cannot also act as the shortcuts
	 * below, and unmatched keys fall through to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventResult = true;
		int repeatCount = event.getRepeatCount();
		// mode 0 treats letter keys as a seek grid, otherwise the top row jumps to a fraction of the track
		boolean handled = navigationMode == 0 ? handleCursorKey(keyCode) : seekToTenth(keyCode);
		if (!handled) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (isNavigationFocused()) {
					if (!prevRepeatView.hasFocus()) {
						prevRepeatView.requestFocus();
					}
					seekBackward(repeatCount, event.getEventTime() - event.getDownTime());
					return eventResult;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (isNavigationFocused()) {
					if (!nextRepeatView.hasFocus()) {
						nextRepeatView.requestFocus();
					}
					seekForward(repeatCount, event.getEventTime() - event.getDownTime());
					return eventResult;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_SPACE:
				togglePlayback();
				return eventResult;
			case KeyEvent.KEYCODE_S:
				cycleShuffleMode();
				return eventResult;
			case KeyEvent.KEYCODE_SLASH:
				navigationMode = 1 - navigationMode;
				return eventResult;
			default:
				break;
			}
			eventResult = super.onKeyDown(keyCode, event);
		}
		return eventResult;
	}

	/**
	 * A right release with seeking still false and a captured base is a single press and skips to
	 * the next track. For either direction, when the transport views are focused, focus returns to
	 * the play button and seeking and pendingSeekPosition are reset. MENU releases are consumed
	 * without action.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean eventResult = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			try {
				if (isNavigationFocused()) {
					if (playbackService != null) {
						// No repeat arrived, so this was a plain tap with a captured start
						// position. It becomes a track-level command instead of a seek: below 1000
						// it calls prev, otherwise it seeks to 0.
						if (!seeking && seekBasePosition >= 0) {
							playPauseButton.requestFocus();
							if (seekBasePosition < 1000) {
								playbackService.prev();
							} else {
								playbackService.seek(0L);
							}
						} else {
							// The release passes -1, so seekBackward seeks to the final target
							// even inside the 250 throttle and clears pendingSeekPosition.
							seekBackward(-1, event.getEventTime() - event.getDownTime());
							playPauseButton.requestFocus();
							seekBasePosition = -1;
						}
					}
					seeking = false;
					pendingSeekPosition = -1;
					return eventResult;
				}
			} catch (RemoteException ex) {
			}
			// A RemoteException from prev or seek skips the flag reset and falls through to
			// super.onKeyUp.
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (isNavigationFocused()) {
				if (playbackService != null) {
					if (!seeking && seekBasePosition >= 0) {
						playPauseButton.requestFocus();
						try {
							playbackService.skip();
						} catch (RemoteException ex) {
							ex.printStackTrace();
						}
					} else {
						seekForward(-1, event.getEventTime() - event.getDownTime());
						playPauseButton.requestFocus();
						seekBasePosition = -1;
					}
				}
				seeking = false;
				pendingSeekPosition = -1;
				return eventResult;
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			return eventResult;
		default:
			break;
		}
		eventResult = super.onKeyUp(keyCode, event);
		return eventResult;
	}

	/**
	 * setIntent makes getIntent, which startPlaybackFromIntent reads, return the newest intent.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		setIntent(intent);
		// The search dialog's query: the matching songs open in the track browser over the tab.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			sendBroadcast(new Intent("org.norbefen.walk.music.GotoTrack").putExtra("query",
					intent.getStringExtra(SearchManager.QUERY)));
		}
	}

	/**
	 * Reapplies the preference-driven UI each time the activity returns: the virtualizer rows, the
	 * visualizer and its renderer. stopped is cleared first so scheduleRefresh can restart the
	 * progress loop that onStop ended.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The virtualizer slider row and its info text are shown or hidden together, based on
		// enable_Virtualizer, which defaults to true.
		if (prefs.getBoolean("enable_Virtualizer", true)) {
			findViewById(R.id.EffectsCustomize9_L).setVisibility(View.VISIBLE);
			findViewById(R.id.EffectsInfoVirtualizer).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.EffectsCustomize9_L).setVisibility(View.GONE);
			findViewById(R.id.EffectsInfoVirtualizer).setVisibility(View.GONE);
		}

		stopped = false;
		if (!stopped && playbackService != null) {
			updateTrackInfo();
			scheduleRefresh(refreshProgress());
			updateTrackInfo();
		}
		updatePlayPauseIcon();
		// A true disable_visualizer, which is also its default, shows and links the visualizer,
		// and false releases and hides it. Linking happens only when the view was GONE, so a
		// visible view keeps its session.
		if (prefs.getBoolean("disable_visualizer", true)) {
			if (visualizerView.getVisibility() == View.GONE) {
				visualizerView.setVisibility(View.VISIBLE);

				try {
					visualizerView.link(playbackService.getAudioSessionId());
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
				}
			}

			// A null view reapplies the current PlaybackService.visualizerMode without advancing
			// it.
			changeVisualizer(null);

		} else {
			if (visualizerView.getVisibility() == View.VISIBLE) {
				visualizerView.release();
				visualizerView.setVisibility(View.GONE);
			}
		}

		getApplicationContext().sendBroadcast(new Intent("org.norbefen.walk.music.exitlockscreen"));
	}

	/**
	 * Removing pending PROGRESS_REFRESH messages before sending keeps at most one queued; the
	 * message obtained first is not yet in the queue, so removeMessages does not drop it.
	 */
	void scheduleRefresh(long delay) {
		if (!stopped) {
			Message msg = uiHandler.obtainMessage(PROGRESS_REFRESH);
			uiHandler.removeMessages(PROGRESS_REFRESH);
			uiHandler.sendMessageDelayed(msg, delay);
		}
	}

	/**
	 * The delay that refreshProgress returns is discarded here, so this redraws once without
	 * scheduling another refresh.
	 */
	final void togglePlayback() {
		try {
			if (playbackService != null) {
				if (playbackService.isPlaying()) {
					playbackService.pausePlayback();
				} else {
					playbackService.play();
				}
				refreshProgress();
				updatePlayPauseIcon();
			}
		} catch (RemoteException ex) {
		}
	}

	// jumps to the tenth of the track given by the pressed key in the top grid row
	private boolean seekToTenth(int keyCode) {
		// selection * 100 / 10 is the percentage, a multiple of 10: selection 3 with a duration of
		// 200000 seeks to 200000 * 30 / 100 = 60000. A matched key is consumed even when the seek
		// throws; without a service nothing matches.
		boolean handled = false;
		if (playbackService != null) {
			for (int selection = 0; selection < 10; selection++) {
				if (cursorGrid[0][selection] == keyCode) {
					try {
						playbackService.seek(playbackService.getDuration() * ((selection * 100 / 10)) / 100L);
					} catch (RemoteException ex) {
					}
					refreshProgress();
					return true;
				}
			}
		}
		return handled;
	}

	private void showToast(int resId) {
		if (toast == null) {
			toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		}
		toast.setText(resId);
		toast.show();
	}

	/**
	 * Modes 1 to 6 highlight reverbLabel1 to reverbLabel6; any other value leaves all six plain. The
	 * switch unboxes the Short, so null throws.
	 */
	void highlightReverbLabel(Short mode) {
		// All six labels are reset first, so at most one stays highlighted.
		reverbLabel5.setBackgroundResource(R.drawable.tab_effect_label);
		reverbLabel4.setBackgroundResource(R.drawable.tab_effect_label);
		reverbLabel3.setBackgroundResource(R.drawable.tab_effect_label);
		reverbLabel2.setBackgroundResource(R.drawable.tab_effect_label);
		reverbLabel1.setBackgroundResource(R.drawable.tab_effect_label);
		reverbLabel6.setBackgroundResource(R.drawable.tab_effect_label);
		reverbLabel5.setTextColor(Color.rgb(255, 255, 255));
		reverbLabel4.setTextColor(Color.rgb(255, 255, 255));
		reverbLabel3.setTextColor(Color.rgb(255, 255, 255));
		reverbLabel2.setTextColor(Color.rgb(255, 255, 255));
		reverbLabel1.setTextColor(Color.rgb(255, 255, 255));
		reverbLabel6.setTextColor(Color.rgb(255, 255, 255));
		switch (mode) {
		case 1:
			reverbLabel1.setBackgroundResource(R.drawable.tab_effect_label_selected);
			reverbLabel1.setTextColor(Color.rgb(0, 148, 211));
			break;
		case 2:
			reverbLabel2.setBackgroundResource(R.drawable.tab_effect_label_selected);
			reverbLabel2.setTextColor(Color.rgb(0, 148, 211));
			break;
		case 3:
			reverbLabel3.setBackgroundResource(R.drawable.tab_effect_label_selected);
			reverbLabel3.setTextColor(Color.rgb(0, 148, 211));
			break;
		case 4:
			reverbLabel4.setBackgroundResource(R.drawable.tab_effect_label_selected);
			reverbLabel4.setTextColor(Color.rgb(0, 148, 211));
			break;
		case 5:
			reverbLabel5.setBackgroundResource(R.drawable.tab_effect_label_selected);
			reverbLabel5.setTextColor(Color.rgb(0, 148, 211));
			break;
		case 6:
			reverbLabel6.setBackgroundResource(R.drawable.tab_effect_label_selected);
			reverbLabel6.setTextColor(Color.rgb(0, 148, 211));
			break;
		default:
			break;
		}
	}

	// keys form a 3x10 grid; moving across it nudges the playback position forward or back
	private boolean handleCursorKey(int keyCode) {
		// Moving clockwise around the grid seeks forward: right along row 0, left along row 2, up
		// within columns 0 to 4 and down within columns 5 to 9 give +1, and the opposite moves
		// give -1. Moves along row 1, or a repeat of the same key, give 0. From the reset cell -1,
		// -1, a key in row 0, column 2 counts as moving down on the left and gives -1.
		int seekAmount = 0;
		if (playbackService != null) {
			int nextRow, nextCol;
			for (nextCol = 0; nextCol < 10; nextCol++) {
				for (nextRow = 0; nextRow < 3; nextRow++) {
					if (cursorGrid[nextRow][nextCol] == keyCode) {
						if (nextCol != gridColumn || nextRow != gridRow) {
							if (nextRow == 0 && gridRow == 0 && nextCol > gridColumn) {
								seekAmount = 1;
							} else if (nextRow == 0 && gridRow == 0 && nextCol < gridColumn) {
								seekAmount = -1;
							} else if (nextRow == 2 && gridRow == 2 && nextCol > gridColumn) {
								seekAmount = -1;
							} else if (nextRow == 2 && gridRow == 2 && nextCol < gridColumn) {
								seekAmount = 1;
							} else if (nextRow < gridRow && nextCol <= 4) {
								seekAmount = 1;
							} else if (nextRow < gridRow && nextCol >= 5) {
								seekAmount = -1;
							} else if (nextRow > gridRow && nextCol <= 4) {
								seekAmount = -1;
							} else if (nextRow > gridRow && nextCol >= 5) {
								seekAmount = 1;
							}
						}
						gridColumn = nextCol;
						gridRow = nextRow;
						try {
							// Each step adds or subtracts 5 in the units getPosition reports. A
							// step of 0 still passes the unchanged position and still consumes the
							// key.
							playbackService.seek(playbackService.getPosition() + seekAmount * 5);
						} catch (RemoteException ex) {
						}
						refreshProgress();
						return true;
					}
				}
			}
			// A key outside the grid resets the cell to -1 and, since seekAmount is still 0,
			// returns false so onKeyDown keeps handling it.
			gridColumn = -1;
			gridRow = -1;
			return seekAmount != 0;
		}
		return seekAmount != 0;
	}

	/**
	 * True only on DPAD devices with focus on the previous, next or play view.
	 */
	private boolean isNavigationFocused() {
		return dpadNavigation && (prevRepeatView.isFocused() || nextRepeatView.isFocused()
				|| playPauseButton.isFocused());
	}

	/**
	 * direction 0 is the first press and only captures seekBasePosition; a positive direction is a
	 * repeat count during the hold, and -1 is the release from onKeyUp. delta is the time held,
	 * scaled 10 times up to 5000 and 40 times beyond: 3000 gives 30000 and 7000 gives 50000 + 40 *
	 * 2000 = 130000, and both curves meet at 50000. A seek is sent only when the scaled delta has
	 * grown by more than 250 since the last one, or on release, but pendingSeekPosition follows
	 * every repeat so the bar shows the target.
	 */
	final void seekBackward(int direction, long delta) {
		if (playbackService == null)
			return;
		if (direction == 0) {
			try {
				seekBasePosition = playbackService.getPosition();
				lastSeekDelta = 0;
				seeking = false;
			} catch (RemoteException ex) {
			}
		} else {
			seeking = true;
			try {
				// seek faster the longer the key is held
				if (delta < 5000) {
					delta = 10 * delta;
				} else {
					delta = 50000 + 40 * (delta - 5000);
				}
				long pos = seekBasePosition - delta;
				// Going past the start rewinds, then wraps into the previous track by adding its
				// length, which is read after prev. Example: base 3000, delta 20000 and a
				// previous track of 180000 give pos 163000 and base 183000. Only one wrap happens
				// per call.
				if (pos < 0) {
					playbackService.prev();
					long duration = playbackService.getDuration();
					seekBasePosition += duration;
					pos += duration;
				}
				if (delta - lastSeekDelta > 250 || direction < 0) {
					playbackService.seek(pos);
					lastSeekDelta = delta;
				}
				if (direction >= 0) {
					pendingSeekPosition = pos;
				} else {
					pendingSeekPosition = -1;
				}
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
			refreshProgress();
		}
	}

	/**
	 * Uses the same direction codes, scaling and 250 throttle as seekBackward. Past the end it
	 * skips and subtracts the duration read before the skip, while the backward case adds the new
	 * track's length: base 170000, a scaled delta of 20000 and a 180000 track give pos 190000,
	 * which becomes 10000 in the next track with the base at -10000.
	 */
	final void seekForward(int direction, long delta) {
		if (playbackService == null)
			return;
		if (direction == 0) {
			try {
				seekBasePosition = playbackService.getPosition();
				lastSeekDelta = 0;
				seeking = false;
			} catch (RemoteException ex) {
			}
		} else {
			seeking = true;
			try {
				// seek faster the longer the key is held
				if (delta < 5000) {
					delta = 10 * delta;
				} else {
					delta = 50000 + 40 * (delta - 5000);
				}
				long pos = seekBasePosition + delta;
				long duration = playbackService.getDuration();
				if (pos >= duration) {
					playbackService.skip();
					seekBasePosition -= duration;
					pos -= duration;
				}
				if (delta - lastSeekDelta > 250 || direction < 0) {
					playbackService.seek(pos);
					lastSeekDelta = delta;
				}
				if (direction >= 0) {
					pendingSeekPosition = pos;
				} else {
					pendingSeekPosition = -1;
				}
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
			refreshProgress();
		}
	}

	final void cycleRepeatMode() {
		if (playbackService == null)
			return;
		try {
			// getRepeat and setRepeat hold the repeat mode that updateRepeatIcon shows. Presses cycle
			// it 0 → 2 → 1 → 0. Moving to 1 also calls setShuffleMode(0) when getShuffleMode is
			// non-zero.
			int status = playbackService.getRepeat();
			if (status == 0) {
				playbackService.setRepeat(2);
				showToast(R.string.repeat_all_notif);
			} else if (status == 2) {
				playbackService.setRepeat(1);
				if (playbackService.getShuffleMode() != 0) {
					playbackService.setShuffleMode(0);
					updateShuffleIcon();
				}
				showToast(R.string.repeat_current_notif);
			} else {
				playbackService.setRepeat(0);
				showToast(R.string.repeat_off_notif);
			}
			updateRepeatIcon();
		} catch (RemoteException ex) {
		}
	}

	/**
	 * Turning shuffle on from 0 moves repeat mode 1 to 2. This is the counterpart of
	 * cycleRepeatMode clearing shuffle when it selects 1, so neither method leaves repeat 1 with
	 * shuffle on. Modes 1 and 2 both go to 0, any other value is only logged, and the icon is
	 * refreshed in every branch.
	 */
	final void cycleShuffleMode() {
		if (playbackService == null)
			return;
		try {
			int shuffle = playbackService.getShuffleMode();
			if (shuffle == 0) {
				playbackService.setShuffleMode(1);
				if (playbackService.getRepeat() == 1) {
					playbackService.setRepeat(2);
					updateRepeatIcon();
				}
				showToast(R.string.shuffle_on_notif);
			} else if (shuffle == 1 || shuffle == 2) {
				playbackService.setShuffleMode(0);
				showToast(R.string.shuffle_off_notif);
			} else {
				Log.e("MediaPlaybackActivity", "Invalid shuffle mode: " + shuffle);
			}
			updateShuffleIcon();
		} catch (RemoteException ex) {
		}
	}

	/**
	 * A file URI is opened by its path and any other non-empty URI by its full string, after
	 * current playback stops. Replacing the intent with an empty one after a successful open keeps
	 * a later call from opening the same URI again. Any exception is only logged, and the track
	 * info and refresh still run.
	 */
	final void startPlaybackFromIntent() {
		if (playbackService == null)
			return;
		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri != null && uri.toString().length() > 0) {
			String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
			try {
				playbackService.stopPlayback();
				playbackService.openFile(path);
				setIntent(new Intent());
			} catch (Exception ex) {
				Log.d("MediaPlaybackActivity", "couldn't start playback: " + ex);
			}
		}
		if (playbackService != null) {
			updateTrackInfo();
			scheduleRefresh(refreshProgress());
		}
	}

	final void updatePlayPauseIcon() {
		try {
			// With no service, the play icon is shown.
			if (playbackService != null && playbackService.isPlaying()) {
				playPauseButton.setImageResource(R.drawable.perm_group_player_equalizer);
			} else {
				playPauseButton.setImageResource(R.drawable.perm_group_player_play);
			}
		} catch (RemoteException ex) {
		}
	}

	/**
	 * Mode 2 has its own icon; 1 and any other non-zero value show the plain on icon.
	 */
	final void updateShuffleIcon() {
		if (playbackService == null)
			return;
		try {
			switch (playbackService.getShuffleMode()) {
			case 0:
				shuffleButton.setImageResource(R.drawable.shuffle_mode_off);
				break;

			case 2:
				shuffleButton.setImageResource(R.drawable.shuffle_mode_shuffle_mode);
				break;

			default:
				shuffleButton.setImageResource(R.drawable.shuffle_mode_on);
				break;
			}
		} catch (RemoteException ignored) {
		}
	}

	/**
	 * Modes 1 and 2 pick their own icons, and any other value shows repeat off.
	 */
	final void updateRepeatIcon() {
		if (playbackService == null)
			return;
		try {
			switch (playbackService.getRepeat()) {
			case 1:
				repeatButton.setImageResource(R.drawable.ic_mp_repeat_once_btn);
				break;
			case 2:
				repeatButton.setImageResource(R.drawable.ic_mp_repeat_all_btn);
				break;
			default:
				repeatButton.setImageResource(R.drawable.ic_mp_repeat_off_btn);
				break;
			}
		} catch (RemoteException ignored) {
		}

	}

	final void updateTrackInfo() {
		Log.e("", "path=updateTrackInfo");
		if (playbackService == null) {
			Log.e("", "mService=null");
			return;
		}
		try {
			String path = playbackService.getPath();
			if (path == null) {
				Log.e("", "path=null");
				return;

			}
			long audioId = playbackService.getAudioId();
			if (audioId < 0 && path.toLowerCase().startsWith("http://")) {
				titleText.setText(path);

				artHandler.removeMessages(TRACK_INFO_RECEIVE);
				artHandler.obtainMessage(TRACK_INFO_RECEIVE, new AlbumArtRequest(-1L, -1L)).sendToTarget();
			} else {

				String artistName = playbackService.getArtistName();
				// A literal <unknown> from the service is replaced with localized text.
				if ("<unknown>".equals(artistName)) {
					artistName = getString(R.string.unknown_artist_name);
				}
				String albumName = playbackService.getAlbumName();
				long albumId = playbackService.getCurrentAlbumId();
				if ("<unknown>".equals(albumName)) {
					albumName = getString(R.string.unknown_album_name);
					// An unknown album also sends -1 as the album id; an unknown artist keeps the
					// real id.
					albumId = -1;
				}

				String trackName = playbackService.getTitle();

				titleText.setText(trackName + " - " + artistName);
				artHandler.removeMessages(TRACK_INFO_RECEIVE);
				artHandler.obtainMessage(TRACK_INFO_RECEIVE, new AlbumArtRequest(albumId, audioId)).sendToTarget();
			}

			trackDuration = playbackService.getDuration();
			// formatDuration is given whole seconds, the same /1000 scale refreshProgress uses for
			// positions.
			totalTimeText.setText(MusicUtils.formatDuration(HomeTabActivity.this, trackDuration / 1000L));
		}

		catch (RemoteException ex) {
			Log.e("hello", "hellooo1");
			finish();
		}
	}

	/**
	 * selectTab and onNewIntent broadcast updatehometile and GotoTrack, two of these actions, so
	 * those broadcasts come back through actionReceiver.
	 */
	private void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("org.norbefen.walk.music.GotoTrack");
		filter.addAction("org.norbefen.walk.music.GotoFolderTrack");
		filter.addAction("org.norbefen.walk.music.GotoTrackEdit");
		filter.addAction("org.norbefen.walk.music.gotoback");
		filter.addAction("org.norbefen.walk.music.OPEN_PLAYBACK_VIEWER");
		filter.addAction("org.norbefen.walk.music.updatehometile");
		filter.addAction("org.norbefen.walk.music.sleeptimer");
		filter.addAction("org.norbefen.walk.music.partyshuffle");
		filter.addAction("org.norbefen.walk.music.stop");
		registerReceiver(actionReceiver, filter);
	}

	/**
	 * The open tab index is saved with commit. playbackService is cleared before the unbind, so
	 * from then on the null checks in this class skip the service.
	 */
	@Override
	public void onDestroy() {

		artWorkerThread.quitWorker();

		visualizerView.release();

		unregisterReceiver(playbackReceiver);
		unregisterReceiver(actionReceiver);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("menu_view_index", currentViewIndex);
		ed.commit();
		playbackService = null;
		MusicUtils.unbindFromService(serviceHandle);
		super.onDestroy();

	}

	/**
	 * Resets all five buttons to a transparent background, white text and their plain icons, then
	 * gives tab p the selected background, color and icon and sets pageTitle. Only styling,
	 * viewState and pageTitle change; the view in contentContainer is not swapped here. A p
	 * outside 0 to 4 leaves every tab plain and pageTitle unchanged, but the updatehometile
	 * broadcast is still sent.
	 */
	final void selectTab(int p) {
		tabButton0.setBackgroundColor(Color.TRANSPARENT);
		tabButton1.setBackgroundColor(Color.TRANSPARENT);
		tabButton2.setBackgroundColor(Color.TRANSPARENT);
		tabButton3.setBackgroundColor(Color.TRANSPARENT);
		tabButton4.setBackgroundColor(Color.TRANSPARENT);

		tabButton0.setTextColor(Color.rgb(255, 255, 255));
		tabButton1.setTextColor(Color.rgb(255, 255, 255));
		tabButton2.setTextColor(Color.rgb(255, 255, 255));
		tabButton3.setTextColor(Color.rgb(255, 255, 255));
		tabButton4.setTextColor(Color.rgb(255, 255, 255));
		MusicUtils.viewState = 0;

		Drawable icon = getResources().getDrawable(R.drawable.tab_songs);
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		tabButton0.setCompoundDrawables(icon, null, null, null);

		icon = getResources().getDrawable(R.drawable.tab_artists);
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		tabButton1.setCompoundDrawables(icon, null, null, null);

		icon = getResources().getDrawable(R.drawable.tab_albums);
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		tabButton2.setCompoundDrawables(icon, null, null, null);

		icon = getResources().getDrawable(R.drawable.tab_folders);
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		tabButton3.setCompoundDrawables(icon, null, null, null);

		icon = getResources().getDrawable(R.drawable.tab_playlists);
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		tabButton4.setCompoundDrawables(icon, null, null, null);

		switch (p) {
		case 0:
			tabButton0.setBackgroundResource(R.drawable.tab_selected_bg);
			tabButton0.setTextColor(Color.rgb(0, 173, 199));
			icon = getResources().getDrawable(R.drawable.tab_songs_selected);
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			tabButton0.setCompoundDrawables(icon, null, null, null);
			pageTitle = (getString(R.string.song));
			break;
		case 1:
			tabButton1.setBackgroundResource(R.drawable.tab_selected_bg);
			tabButton1.setTextColor(Color.rgb(0, 173, 199));
			icon = getResources().getDrawable(R.drawable.tab_artists_selected);
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			tabButton1.setCompoundDrawables(icon, null, null, null);
			pageTitle = (getString(R.string.artists_title));
			break;
		case 2:
			tabButton2.setBackgroundResource(R.drawable.tab_selected_bg);
			tabButton2.setTextColor(Color.rgb(0, 173, 199));
			icon = getResources().getDrawable(R.drawable.tab_albums_selected);
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			tabButton2.setCompoundDrawables(icon, null, null, null);
			pageTitle = (getString(R.string.albums_title));
			break;
		case 3:
			tabButton3.setBackgroundResource(R.drawable.tab_selected_bg);
			tabButton3.setTextColor(Color.rgb(0, 173, 199));
			icon = getResources().getDrawable(R.drawable.tab_folders_selected);
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			tabButton3.setCompoundDrawables(icon, null, null, null);
			pageTitle = (getString(R.string.folder));
			break;

		case 4:
			tabButton4.setBackgroundResource(R.drawable.tab_selected_bg);
			tabButton4.setTextColor(Color.rgb(0, 173, 199));
			icon = getResources().getDrawable(R.drawable.tab_playlists_selected);
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			tabButton4.setCompoundDrawables(icon, null, null, null);
			pageTitle = (getString(R.string.playlists_title));
			break;

		default:
			break;
		}

		sendBroadcast(new Intent("org.norbefen.walk.music.updatehometile"));

	}

	/**
	 * Only the two cached keys are tracked; enable_Virtualizer and disable_visualizer are read
	 * again in onResume instead.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("slide_right_to_back".equals(key)) {
			slideRightToBack = prefs.getBoolean("slide_right_to_back", true);
		} else if ("enable_Vibration".equals(key)) {
			vibrationEnabled = prefs.getBoolean("enable_Vibration", true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * Item 1 is a submenu that onPrepareOptionsMenu fills. Items 2 and 10 sit in group 1, which
	 * onPrepareOptionsMenu hides while the keyguard restricts input.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.addSubMenu(0, 1, 0, R.string.add_to_playlist);
		menu.add(1, 2, 0, R.string.ringtone_menu);
		menu.add(1, 10, 0, R.string.delete_item);
		return true;
	}

	/**
	 * Ids 3 and 4 are handled below but are not added in onCreateOptionsMenu. Id 10 builds the
	 * delete prompt with either the removable-storage or the other message and passes one audio
	 * id; a negative request code means startActivityForResult returns no result. Without a
	 * service, the ringtone and delete items are still consumed.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) {
			case 2:
				if (playbackService != null) {
					MusicUtils.setRingtone(this, playbackService.getAudioId());
				}
				return true;

			case 3:
				long list[] = new long[1];
				list[0] = MusicUtils.getCurrentAudioId();
				long playlist = item.getIntent().getLongExtra("playlist", 0);
				MusicUtils.addToPlaylist(this, list, playlist);
				return true;

			case 4:
				Intent i = new Intent();
				i.setClass(this, Playerlist.class);
				startActivityForResult(i, 4);
				return true;

			case 10:
				if (playbackService != null) {
					long[] list1 = new long[1];
					list1[0] = MusicUtils.getCurrentAudioId();
					String f = Environment.isExternalStorageRemovable() ? getString(R.string.delete_song_desc,
							playbackService.getTitle()) : getString(R.string.delete_song_desc_nosdcard,
									playbackService.getTitle());

					Bundle b = new Bundle();
					b.putString("description", f);
					b.putLongArray("items", list1);
					Intent intent = new Intent();
					intent.setClass(this, DeleteItems.class);
					intent.putExtras(b);
					startActivityForResult(intent, -1);
				}
				return true;

			default:
				break;
			}
		} catch (RemoteException ex) {
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Without a service it returns false, so the menu is not shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (playbackService != null) {
			MenuItem item = menu.findItem(1);
			if (item != null) {
				SubMenu sub = item.getSubMenu();
				MusicUtils.makePlaylistMenu(this, sub);
			}

			KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			menu.setGroupVisible(1, !km.inKeyguardRestrictedInputMode());
			return true;
		}

		return false;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * Removing the queued PROGRESS_REFRESH as well as setting stopped ends the loop at once
	 * instead of after one more refresh.
	 */
	@Override
	public void onStop() {
		stopped = true;
		uiHandler.removeMessages(PROGRESS_REFRESH);
		super.onStop();
	}

	/**
	 * A non-null view advances the mode held statically on PlaybackService: ++visualizerMode % 4
	 * takes 3 to 0. Each case clears the renderers first so only one draws, and a mode outside 0
	 * to 3 leaves them unchanged.
	 */
	public void changeVisualizer(View v) {
		if (v != null)
			PlaybackService.visualizerMode = ++PlaybackService.visualizerMode % 4;
		switch (PlaybackService.visualizerMode) {
		case 0:
			visualizerView.clearRenderers();
			useBarVisualizer();
			break;
		case 1:
			visualizerView.clearRenderers();
			useFireVisualizer();
			break;
		case 2:
			visualizerView.clearRenderers();
			useWaveVisualizer();
			break;
		case 3:
			visualizerView.clearRenderers();
			useRingVisualizer();
			break;
		default:
			break;
		}
	}

	private void useBarVisualizer() {
		Paint peakPaint = new Paint();
		peakPaint.setStrokeWidth(2f);
		peakPaint.setAntiAlias(true);
		peakPaint.setColor(Color.rgb(0, 138, 252));

		visualizerView.addRenderer(new BarRenderer(2, peakPaint, false));

	}

	private void useFireVisualizer() {
		Paint fftPaint = new Paint();
		fftPaint.setStrokeWidth(8f);
		fftPaint.setAntiAlias(true);
		// LIGHTEN keeps the lighter of the stroke and what is already drawn wherever they overlap.
		fftPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
		fftPaint.setColor(Color.argb(255, 222, 92, 143));
		visualizerView.addRenderer(new FireRenderer(fftPaint, 32, true));

	}

	private void useRingVisualizer() {
		Paint paint = new Paint();
		paint.setStrokeWidth(3f);
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(255, 222, 92, 143));
		visualizerView.addRenderer(new LineVisualizerRenderer(paint, true));
	}

	private void useWaveVisualizer() {
		Paint paint = new Paint();
		paint.setStrokeWidth(1f);
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(88, 0, 128, 255));

		Paint paint2 = new Paint();
		paint2.setStrokeWidth(5f);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.argb(188, 255, 255, 255));

		visualizerView.addRenderer(new DualLineVisualizerRenderer(paint, paint2, true));
	}

	/**
	 * Redraws the elapsed time and the bar, and returns how long to wait before the next refresh,
	 * or 500 with no service or when getPosition throws. pendingSeekPosition, when set, is shown
	 * in place of the real position so a hold seek displays its target.
	 */
	final long refreshProgress() {

		long delay = 500L;
		long pos;
		if (playbackService != null) {
			try {
				if (pendingSeekPosition < 0) {
					pos = playbackService.getPosition();
				} else {
					pos = pendingSeekPosition;
				}
				if (pos >= 0 && trackDuration > 0) {
					elapsedText.setText(MusicUtils.formatDuration(this, pos / 1000));
					// 1000 * pos is computed in long before dividing, matching setMax(1000): 60000
					// of 240000 gives 250.
					progressBar.setProgress((int) (1000 * pos / trackDuration));
					if (playbackService.isPlaying()) {
						elapsedText.setVisibility(View.VISIBLE);
					}

				} else {
					// A negative position or a duration of 0 or less shows --:-- with the bar
					// full.
					elapsedText.setText("--:--");
					progressBar.setProgress(1000);
				}
				// calculate the number of milliseconds until the next full second,
				// so the counter can be updated at just the right time
				long remaining = 1000 - (pos % 1000);

				// approximate how often we would need to refresh the slider to
				// move it smoothly
				int width = progressBar.getWidth();
				// A width of 0 before layout is replaced by 320, which also keeps the division
				// below from dividing by zero.
				if (width == 0)
					width = 320;
				delay = trackDuration / width;

				// The delay is the smaller of the per-pixel time and the time left to the next
				// second, with a floor of 20 applied only when the per-pixel time is used: 240000
				// over 480 pixels is 500, and at pos 12300 the 700 left keeps it at 500, while
				// 3000 over 320 is 9 and is raised to 20.
				if (delay > remaining) {
					delay = remaining;
				} else if (delay < 20) {
					delay = 20;
				}
			} catch (RemoteException ex) {
			}
		}
		return delay;
	}
}
