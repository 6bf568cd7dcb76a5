/*
 * Tests the lock step screen LPlayActi, the lock settings toggle and NPlayererService. Screen-off
 * starts LPlayActi only while the service exists; the settings button starts and stops the service
 * and keeps WeApplication.musicServiceRunning in step; the step screen shows a clock and the
 * stored total plus broadcast increments; its menu or a long enough swipe closes it. Each test
 * resets the static flag and stores a total of 1200, and tearDown stops any step screen a test
 * opened.
 */
package org.norbefen.walk.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.R;
import org.norbefen.walk.music.application.WeApplication;
import org.norbefen.walk.music.receiver.NPlayererService;
import org.norbefen.walk.music.views.SLayout;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockStepsTest {
	private Application app;
	/**
	 * Held so tearDown can pause whatever step screen a test opened.
	 */
	private ActivityController<LPlayActi> stepScreen;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The flag outlives a test.
		WeApplication.musicServiceRunning = false;
		// 1200 is the saved total the step screen starts from.
		app.getSharedPreferences("cans", Context.MODE_PRIVATE).edit().putInt("total", 1200).commit();
	}

	private Intent screenOff() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Null when the broadcast started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	private LPlayActi openStepScreen() {
		// The service exists only while the screen-off broadcast is sent.
		ServiceController<NPlayererService> service = Robolectric.buildService(NPlayererService.class).create();
		Intent started = screenOff();
		// Once the intent is captured the service is destroyed; the activity is built from the
		// captured intent alone.
		service.destroy();
		stepScreen = Robolectric.buildActivity(LPlayActi.class, started).setup();
		return stepScreen.get();
	}

	@After
	public void tearDown() {
		// Pausing ends the clock's refresh thread.
		if (stepScreen != null) {
			stepScreen.pause().stop().destroy();
		}
	}

	/** Lock settings as HomeActi opens them (HomeActi also gives its statics their context). */
	private LockSettingActi openSettings() {
		HomeActi home = Robolectric.buildActivity(HomeActi.class).setup().get();
		home.findViewById(R.id.home_lock_setting).performClick();
		return Robolectric.buildActivity(LockSettingActi.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	@Test
	public void screenOffOpensStepScreenOnlyWhileServiceRuns() {
		// No service, so screen-off starts nothing.
		assertNull(screenOff());
		ServiceController<NPlayererService> service = Robolectric.buildService(NPlayererService.class).create();
		Intent started = screenOff();
		assertEquals(LPlayActi.class.getName(), started.getComponent().getClassName());
		// NEW_TASK is needed because the start comes from outside an activity.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		service.destroy();
		assertNull(screenOff());
	}

	@Test
	public void settingsToggleStartsAndStopsTheService() {
		LockSettingActi settings = openSettings();
		shadowOf(Looper.getMainLooper()).idle();
		ImageView music = (ImageView) settings.findViewById(R.id.lock_setting_music_button);
		// The play image means the service is off.
		assertEquals(R.drawable.circle_play, shadowOf(music.getDrawable()).getCreatedFromResId());
		// The stand-in banner fails, so its slot hides; the native fallback fails as well.
		assertEquals(View.GONE, settings.findViewById(R.id.lock_setting_root).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.lock_setting_content).getVisibility());

		music.performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NPlayererService.class.getName(), started.getComponent().getClassName());
		// Android is not to restart it after killing the process, which loses the flag.
		assertEquals(Service.START_NOT_STICKY,
				Robolectric.buildService(NPlayererService.class, started).create().get().onStartCommand(started, 0, 1));
		assertTrue(WeApplication.musicServiceRunning);
		// The pause image now means the service runs.
		assertEquals(R.drawable.circle_pause, shadowOf(music.getDrawable()).getCreatedFromResId());

		music.performClick();
		assertEquals(NPlayererService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(WeApplication.musicServiceRunning);
		assertEquals(R.drawable.circle_play, shadowOf(music.getDrawable()).getCreatedFromResId());

		settings.findViewById(R.id.lock_setting_close_button).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void stepScreenShowsClockSavedAndLiveSteps() {
		LPlayActi screen = openStepScreen();
		shadowOf(Looper.getMainLooper()).idle();
		String clock = ((TextView) screen.findViewById(R.id.total_steps)).getText().toString();
		assertTrue(clock, clock.matches("\\d\\d:\\d\\d"));
		TextView steps = (TextView) screen.findViewById(R.id.m_steps);
		assertEquals("Your current total number of steps : 1200", steps.getText().toString());

		// This broadcast adds its total of 35 to the stored 1200, giving 1235.
		app.sendBroadcast(new Intent("com.get.total").putExtra("total", 35));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Your current total number of steps : 1235", steps.getText().toString());
		// Back is ignored on the step screen.
		screen.onBackPressed();
		assertFalse(screen.isFinishing());
	}

	@Test
	public void closeMenuStopsTheServiceAndCloses() {
		LockSettingActi settings = openSettings();
		settings.findViewById(R.id.lock_setting_music_button).performClick();
		LPlayActi screen = openStepScreen();
		screen.findViewById(R.id.menu_button).performClick();
		// clickMenuItem returns true only when the activity handled the item.
		assertTrue(shadowOf(screen).clickMenuItem(R.id.close_mi));
		assertTrue(screen.isFinishing());
		assertFalse(WeApplication.musicServiceRunning);
		assertEquals(NPlayererService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// A new settings screen reads the cleared flag and shows the play image again.
		ImageView music = (ImageView) Robolectric.buildActivity(LockSettingActi.class).setup().get()
				.findViewById(R.id.lock_setting_music_button);
		assertEquals(R.drawable.circle_play, shadowOf(music.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Presses at x 10, moves to 60 and then to toX, and lifts at toX, with y fixed at 100 and
	 * events 10 ms apart.
	 */
	private static void drag(View view, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void swipingTheStepScreenAwayClosesIt() {
		LPlayActi screen = openStepScreen();
		SLayout frame = screen.sideLayout;
		// A drag to a quarter of the width is too short: the child springs back to translation 0
		// and the screen stays open.
		drag(frame, frame.getWidth() / 4);
		assertFalse(screen.isFinishing());
		assertEquals(0f, frame.getChildAt(0).getTranslationX(), 0f);
		// A drag to four-fifths of the width finishes the screen.
		drag(frame, frame.getWidth() * 4 / 5);
		assertTrue(screen.isFinishing());
	}
}
