/*
 * Drives the library pages, the track browser, the playlist and delete dialogs and the preferences
 * screen under Robolectric, against FakeMediaStore and a real PlaybackService. Each test fills the
 * store, binds MusicUtils to the service when playback matters, builds activities and taps rows,
 * then checks list contents, the broadcasts a tap sends, and the service's queue and current song.
 * The main looper is idled after actions so posted work, service connection and re-queries finish
 * before asserting.
 */
package org.norbefen.walk.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test a fresh application, so the store installed in setUp starts empty
 * every time.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPagesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private FakeMediaStore store;
	/**
	 * Ids of the four songs from addSongs, used by the queue and current-song assertions.
	 */
	private long a, b, c, d;

	@Before
	public void setUp() {
		// Installed before any page is built, so every media-store query in the test reaches this
		// provider.
		store = FakeMediaStore.install();
	}

	@After
	public void tearDown() {
		// MusicUtils.service is static and would otherwise carry a bound service into the next
		// test.
		MusicUtils.service = null;
	}

	/**
	 * Ann has two albums, album 11 (First) holds songs by two artists, and the paths put a and b
	 * in Music, c in Music/Live and d in Other; the tests below rely on this layout.
	 */
	private void addSongs() {
		a = store.addSong("Alpha", "Ann", "First", 11, "/sdcard/Music/a.mp3", 100000);
		b = store.addSong("Bravo", "Ann", "Second", 12, "/sdcard/Music/b.mp3", 100000);
		c = store.addSong("Charlie", "Bob", "First", 11, "/sdcard/Music/Live/c.mp3", 100000);
		d = store.addSong("Delta", "Cid", "Third", 13, "/sdcard/Other/d.mp3", 100000);
	}

	/**
	 * Order matters: the fake binding must exist before bindToService asks for it, and idling
	 * delivers the connection that sets MusicUtils.service.
	 */
	private void bind() {
		FakeMediaStore.playbackService();
		MusicUtils.bindToService(app, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each item is cast to String, so this suits adapters whose items are the shown titles.
	 */
	private static List<String> items(ListActivity page) {
		ListAdapter adapter = page.getListAdapter();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			list.add((String) adapter.getItem(i));
		}
		return list;
	}

	private static void tap(ListActivity page, int position) {
		// A null view with the position runs the list's item click handler as a user tap would;
		// idling then lets the broadcasts and service calls it posts finish.
		page.getListView().performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent lastBroadcast() {
		// The most recent broadcast sent anywhere in the app during this test.
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	/** What a page tap asked for: the broadcast sent before its title's "updatehometile". */
	private Intent browsed() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals("org.norbefen.walk.music.updatehometile", sent.get(sent.size() - 1).getAction());
		// A page tap sends its request and then the title update, so the request is the second to
		// last broadcast.
		return sent.get(sent.size() - 2);
	}

	/** Opens the browser as the hosts do: the broadcast is rewritten and resolved by its filters. */
	private SPlayBrerActivity openAsHost(Intent broadcast) {
		Intent intent = new Intent(broadcast);
		String action = broadcast.getAction();
		// Edit actions become EDIT and the others VIEW; FolderTrack selects the folder track type.
		// Example: GotoTrackEdit becomes EDIT with the plain track type.
		intent.setAction(action.endsWith("Edit") ? Intent.ACTION_EDIT : Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.EMPTY, action.endsWith("FolderTrack")
				? "org.norbefen.walk.music.cursor.dir/foldertrack" : "org.norbefen.walk.music.cursor.dir/track");
		// Proves the manifest's intent filters route the rewritten intent to the browser, not only
		// that the browser class can start.
		assertEquals(SPlayBrerActivity.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(SPlayBrerActivity.class, intent).setup().get();
	}

	@Test
	public void eachPageListsItsItemsAndNothingWhenTheStoreIsEmpty() {
		// With no rows the pages still build, and the playlists page shows its empty view.
		assertEquals(0, items(Robolectric.buildActivity(TrackActi.class).setup().get()).size());
		PlayerListActi emptyLists = Robolectric.buildActivity(PlayerListActi.class).setup().get();
		assertEquals(0, items(emptyLists).size());
		assertEquals(View.VISIBLE, emptyLists.findViewById(android.R.id.empty).getVisibility());

		addSongs();
		store.addPlaylist("Mine");
		TrackActi tracks = Robolectric.buildActivity(TrackActi.class).setup().get();
		assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie", "Delta"), items(tracks));
		assertTrue(TrackActi.equalizerView != null);
		// One row per artist and per album, even though Ann and First each cover two songs.
		assertEquals(Arrays.asList("Ann", "Bob", "Cid"), items(Robolectric.buildActivity(ArtActi.class).setup().get()));
		assertEquals(Arrays.asList("First", "Second", "Third"),
				items(Robolectric.buildActivity(AlbumActi.class).setup().get()));
		// Folders are named by the last part of each song's directory: /sdcard/Music,
		// /sdcard/Music/Live and /sdcard/Other.
		assertEquals(Arrays.asList("Music", "Live", "Other"),
				items(Robolectric.buildActivity(FolderActi.class).setup().get()));
		assertEquals(Arrays.asList("Mine"), items(Robolectric.buildActivity(PlayerListActi.class).setup().get()));
	}

	@Test
	public void songTapPlaysTheListFromThatSong() throws Exception {
		addSongs();
		bind();
		TrackActi tracks = Robolectric.buildActivity(TrackActi.class).setup().get();
		// Position 2 is Charlie: the whole list becomes the queue and playback starts from that
		// song.
		tap(tracks, 2);
		assertTrue(MusicUtils.service.isPlaying());
		assertEquals(c, MusicUtils.service.getAudioId());
		assertArrayEquals(new long[]{a, b, c, d}, MusicUtils.service.getQueueIds());
	}

	@Test
	public void albumArtistFolderAndPlaylistTapsOpenTheBrowserWithExactlyTheirTracks() throws Exception {
		addSongs();
		long list = store.addPlaylist("Mine");
		// d is added before a, so the playlist order differs from title order and the browser must
		// keep Delta before Alpha.
		MusicUtils.addToPlaylist(app, new long[]{d, a}, list);
		bind();

		// Album row 0 is First, whose tracks Alpha and Charlie come from two artists.
		tap(Robolectric.buildActivity(AlbumActi.class).setup().get(), 0);
		assertEquals("org.norbefen.walk.music.GotoTrack", browsed().getAction());
		SPlayBrerActivity browser = openAsHost(browsed());
		assertEquals(Arrays.asList("Alpha", "Charlie"), items(browser));
		tap(browser, 1);
		assertEquals(c, MusicUtils.service.getAudioId());
		// The queue holds only the browsed album's tracks, not the whole library.
		assertArrayEquals(new long[]{a, c}, MusicUtils.service.getQueueIds());
		browser.findViewById(R.id.lib_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The back button sends gotoback for the host page to leave the browser.
		assertEquals("org.norbefen.walk.music.gotoback", lastBroadcast().getAction());

		tap(Robolectric.buildActivity(ArtActi.class).setup().get(), 0);
		// Artist row 0 is Ann: both her songs, across two albums.
		assertEquals(Arrays.asList("Alpha", "Bravo"), items(openAsHost(browsed())));

		tap(Robolectric.buildActivity(FolderActi.class).setup().get(), 0);
		assertEquals("org.norbefen.walk.music.GotoFolderTrack", browsed().getAction());
		// Folder row 0 is Music: only songs directly inside it, so Charlie in Music/Live is left
		// out.
		assertEquals(Arrays.asList("Alpha", "Bravo"), items(openAsHost(browsed())));

		tap(Robolectric.buildActivity(PlayerListActi.class).setup().get(), 0);
		assertEquals("org.norbefen.walk.music.GotoTrackEdit", browsed().getAction());
		browser = openAsHost(browsed());
		assertEquals(Arrays.asList("Delta", "Alpha"), items(browser));
		tap(browser, 0);
		assertEquals(d, MusicUtils.service.getAudioId());
	}

	@Test
	public void theBrowserIsAnOpaquePageWhoseListReadsOnIt() throws Exception {
		addSongs();
		bind();
		tap(Robolectric.buildActivity(AlbumActi.class).setup().get(), 0);
		SPlayBrerActivity browser = openAsHost(lastBroadcast());
		// Over a page the browser's window draws no background of its own: its layout must.
		View page = ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		// The cast requires the layout root's background to be a plain color.
		int background = ((ColorDrawable) page.getBackground()).getColor();
		// Alpha 0xff means fully opaque, so the page underneath cannot show through.
		assertEquals(0xff, Color.alpha(background));
		TextView row = (TextView) browser.getListAdapter().getView(0, null, browser.getListView());
		// Luminance runs from 0 to 1, e.g. white text on black gives 1, so a gap above 0.5 keeps
		// rows readable on that background.
		assertTrue(Math.abs(Color.luminance(row.getCurrentTextColor()) - Color.luminance(background)) > 0.5f);
	}

	@Test
	public void nowPlayingListShowsTheQueueAndFollowsIt() throws Exception {
		addSongs();
		bind();
		Intent intent = new Intent(Intent.ACTION_EDIT);
		// This type with playlist "nowplaying" opens the browser on the service's queue.
		intent.setDataAndType(Uri.EMPTY, "org.norbefen.walk.music.cursor.dir/tabnowplayingtrack");
		intent.putExtra("playlist", "nowplaying");
		assertEquals(SPlayBrerActivity.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		SPlayBrerActivity nowPlaying = Robolectric.buildActivity(SPlayBrerActivity.class, intent).setup().get();
		// The queue starts empty, so the list does too, and the back button is hidden.
		assertEquals(0, items(nowPlaying).size());
		assertEquals(View.GONE, nowPlaying.findViewById(R.id.lib_back).getVisibility());

		MusicUtils.service.insertQueue(new long[]{d, b}, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, the open list has followed the queue, in queue order d then b.
		assertEquals(Arrays.asList("Delta", "Bravo"), items(nowPlaying));
		tap(nowPlaying, 1);
		assertEquals(b, MusicUtils.service.getAudioId());
		// Tapping a queue row plays that song without replacing the queue.
		assertArrayEquals(new long[]{d, b}, MusicUtils.service.getQueueIds());
	}

	@Test
	public void newPlaylistAppearsInThePlaylistsPage() {
		PlayerListActi lists = Robolectric.buildActivity(PlayerListActi.class).setup().get();
		Playerlist create = Robolectric.buildActivity(Playerlist.class).setup().get();
		// OK with an empty name still finishes the dialog but adds no playlist.
		create.findViewById(R.id.lib_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(create.isFinishing());
		assertEquals(0, items(lists).size());

		create = Robolectric.buildActivity(Playerlist.class).setup().get();
		((EditText) create.findViewById(R.id.lib_name)).setText("Road trip");
		create.findViewById(R.id.lib_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A named playlist sets RESULT_OK, and the playlists page built earlier shows it without
		// being rebuilt.
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
		assertEquals(Arrays.asList("Road trip"), items(lists));
	}

	@Test
	public void deleteItemsRemovesTheGivenSongsOnlyOnConfirm() throws Exception {
		addSongs();
		bind();
		MusicUtils.service.insertQueue(new long[]{a, b, c, d}, 0);
		TrackActi tracks = Robolectric.buildActivity(TrackActi.class).setup().get();
		Intent intent = new Intent(app, DeleteItems.class);
		// The description is formatted with a song title, which the dialog's text view shows.
		intent.putExtra("description", app.getString(R.string.delete_song_desc, "Bravo"));
		// The ids to delete are b and d, whatever the description names.
		intent.putExtra("items", new long[]{b, d});
		DeleteItems cancelled = Robolectric.buildActivity(DeleteItems.class, intent).setup().get();
		assertTrue(((TextView) cancelled.findViewById(R.id.lib_text)).getText().toString().contains("Bravo"));
		// Cancel finishes the dialog and leaves all four songs in place.
		cancelled.findViewById(R.id.lib_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled.isFinishing());
		assertEquals(4, items(tracks).size());

		DeleteItems confirmed = Robolectric.buildActivity(DeleteItems.class, intent).setup().get();
		confirmed.findViewById(R.id.lib_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirmed.isFinishing());
		// Confirm deletes b and d from the store, and the open tracks page updates without being
		// rebuilt.
		assertEquals(Arrays.asList("Alpha", "Charlie"), items(tracks));
		// Next from Alpha skips the deleted Bravo in the queue and plays Charlie.
		MusicUtils.service.next();
		assertEquals("Charlie", MusicUtils.service.getTitle());
		assertTrue(MusicUtils.service.isPlaying());
		assertArrayEquals(new long[]{a, c, d}, MusicUtils.service.getQueueIds());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void preferenceChangedInPreferActiIsWhatThePlayerReads() {
		PreferActi prefer = Robolectric.buildActivity(PreferActi.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Each key pairs by index with the default the player uses when reading it.
		String[] keys = {"slide_right_to_back", "enable_Vibration", "enable_Virtualizer", "disable_visualizer",
				"lockscreen_inverted_color", "lockscreen_album"};
		boolean[] readerDefaults = {true, true, true, true, false, true};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], readerDefaults[i], ((CheckBoxPreference) prefer.findPreference(keys[i])).isChecked());
		}
		// Row 1 is enable_Vibration; a click flips its checkbox from true to false and writes it
		// to the default shared preferences.
		prefer.getListView().performItemClick(null, 1, 0);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("enable_Vibration", true));
		// Row 4 is lockscreen_inverted_color, which flips from false to true.
		prefer.getListView().performItemClick(null, 4, 0);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("lockscreen_inverted_color", false));
	}
}
