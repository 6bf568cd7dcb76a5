/*
 * Drives the lock screen SLockActi through the playback service. setUp fills a fake media store
 * with two songs and album art, binds the service and queues both songs, and each test turns the
 * screen off to get a started SLockActi. The tests then check the shown track, clock and art, the
 * controls against the service, the pager pages that close it or open the player, and how two
 * lock-screen preferences restyle it. Idling the main looper after each broadcast or click lets
 * posted work update the views before the assertions.
 */
package org.norbefen.walk.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.receiver.IPlaybackService;
import org.norbefen.walk.music.tab.HomeTabActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SLockActiTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Binder from the playback service; tests read its playing state after clicks on the lock
	 * screen.
	 */
	private IPlaybackService service;

	@Before
	public void setUp() throws Exception {
		FakeMediaStore store = FakeMediaStore.install();
		// Album id 7 matches the album art URI registered below, and the length of 185000 ms is
		// what the screen shows as 3:05.
		long a = store.addSong("Song A", "Artist A", "Album A", 7, "/sdcard/a.mp3", 185000);
		long b = store.addSong("Song B", "Artist B", "Album B", 8, "/sdcard/b.mp3", 60000);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8x8 PNG encoded once; the supplier hands out a new stream over its bytes on every
		// open, so the art can be read more than once.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(
				Uri.parse("content://media/external/audio/albumart/7"), () -> new ByteArrayInputStream(png.toByteArray()));
		service = (IPlaybackService) FakeMediaStore.playbackService().onBind(null);
		// Queue position 0 makes Song A the current track.
		service.insertQueue(new long[] { a, b }, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Screen-off while music plays, as the playback service answers it. */
	private SLockActi lockScreen() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric records the start rather than launching it, so the activity is built below
		// from this very intent.
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SLockActi.class.getName(), started.getComponent().getClassName());
		SLockActi lock = Robolectric.buildActivity(SLockActi.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return lock;
	}

	private static String text(SLockActi lock, int id) {
		return ((TextView) lock.findViewById(id)).getText().toString();
	}

	private static View view(SLockActi lock, int id) {
		return lock.findViewById(id);
	}

	@Test
	public void screenOffShowsTrackClockAndArt() {
		SLockActi lock = lockScreen();
		assertEquals("Song A", text(lock, R.id.slTitle));
		assertEquals("Artist A", text(lock, R.id.slArtist));
		// Elapsed 0:00 over the 185000 ms length: 185 s is 3 min 5 s.
		assertEquals("0:00/3:05", text(lock, R.id.slTime));
		assertFalse(text(lock, R.id.slStatusMessage).isEmpty());
		assertFalse(text(lock, R.id.toslDate).isEmpty());
		ImageView art = (ImageView) view(lock, R.id.slAlbumArtBorder);
		assertEquals(View.VISIBLE, art.getVisibility());
		assertTrue(art.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void controlsActOnTheService() throws Exception {
		SLockActi lock = lockScreen();
		ImageView play = (ImageView) view(lock, R.id.slPlayPauseButton);
		// The queue is playing after setUp, so the button starts as the pause image; each click
		// toggles the service and swaps the image.
		assertEquals(R.drawable.w_bt_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertFalse(service.isPlaying());
		assertEquals(R.drawable.w_bt_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertTrue(service.isPlaying());
		assertEquals(R.drawable.w_bt_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

		view(lock, R.id.slNextButton).performClick();
		// The track change reaches the views through posted work, hence the idle before reading
		// the title.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Song B", text(lock, R.id.slTitle));
		assertEquals("Artist B", text(lock, R.id.slArtist));
		view(lock, R.id.slPrevButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Song A", text(lock, R.id.slTitle));
	}

	@Test
	public void swipeLeftUnlocksAndPlayerReturnCloses() {
		SLockActi lock = lockScreen();
		((ViewPager) lock.findViewById(R.id.slViewPager)).setCurrentItem(0);
		// Page 0 only finishes the lock screen; no activity is started.
		assertTrue(lock.isFinishing());
		assertEquals(null, shadowOf(app).getNextStartedActivity());

		lock = lockScreen();
		// This broadcast action closes a lock screen that is already showing.
		app.sendBroadcast(new Intent("org.norbefen.walk.music.exitlockscreen"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lock.isFinishing());
	}

	@Test
	public void swipeRightOpensThePlayerForTheScreenSize() {
		SLockActi lock = lockScreen();
		((ViewPager) lock.findViewById(R.id.slViewPager)).setCurrentItem(2);
		Intent player = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayActi.class.getName(), player.getComponent().getClassName());
		// Single top keeps an existing PlayActi from being stacked again.
		assertTrue((player.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
		assertTrue(lock.isFinishing());

		// With the large qualifier, the same swipe opens HomeTabActivity instead of PlayActi.
		RuntimeEnvironment.setQualifiers("+large");
		lock = lockScreen();
		((ViewPager) lock.findViewById(R.id.slViewPager)).setCurrentItem(2);
		player = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeTabActivity.class.getName(), player.getComponent().getClassName());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void albumAndInvertedColourPreferencesTakeEffect() {
		SLockActi lock = lockScreen();
		TextView artist = (TextView) view(lock, R.id.slArtist);
		// Default text is white; the committed preferences below take effect on the running screen
		// without restarting it.
		assertEquals(Color.WHITE, artist.getCurrentTextColor());
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lockscreen_inverted_color", true)
				.putBoolean("lockscreen_album", false).commit();
		assertEquals(Color.BLACK, artist.getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) view(lock, R.id.slTitle)).getCurrentTextColor());
		assertEquals(View.GONE, view(lock, R.id.slAlbumArtBorder).getVisibility());
		assertEquals(View.GONE, view(lock, R.id.slAlbumArtFrame).getVisibility());

		// A new lock screen picks up the stored preferences when it starts.
		lock = lockScreen();
		assertEquals(Color.BLACK, ((TextView) view(lock, R.id.slArtist)).getCurrentTextColor());
		assertEquals(View.GONE, view(lock, R.id.slAlbumArtBorder).getVisibility());
	}
}
