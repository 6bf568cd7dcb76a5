/*
 * Robolectric tests that drive HomeTabActivity through its views and check the results on the
 * bound playback service, the fake media store, shared preferences, toasts, dialogs and started
 * intents. setUp installs a FakeMediaStore with three songs, gets its PlaybackService and gives
 * that service's equalizer a usable level range before any activity exists. start then builds and
 * resumes the screen and reads the service interface it bound. Small helpers read icons, move
 * sliders through their listeners, fetch the latest dialog and pick options-popup items, so each
 * test can follow one user path from start to finish.
 */
package org.norbefen.walk.music.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BiPredicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.DeleteItems;
import org.norbefen.walk.music.FakeMediaStore;
import org.norbefen.walk.music.MusicUtils;
import org.norbefen.walk.music.PlaybackService;
import org.norbefen.walk.music.Playerlist;
import org.norbefen.walk.music.Preset;
import org.norbefen.walk.music.PresetStore;
import org.norbefen.walk.music.PreferActi;
import org.norbefen.walk.music.R;
import org.norbefen.walk.music.receiver.IPlaybackService;
import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;
import org.norbefen.walk.music.slidinglayout.SlidingLeftPanelLayout;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Every test runs with the xlarge-land resource qualifiers, so the activity inflates whatever
 * layouts and values that configuration selects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class HomeTabActivityTest {
    /**
     * The Robolectric application context, shared by the preference, content resolver, package
     * manager and alarm checks.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Reinstalled by setUp for each test, so songs and playlists that one test adds do not reach
     * the next.
     */
    private FakeMediaStore store;
    private PlaybackService service;
    /**
     * Media ids of Alpha, Beta and Gamma in the order they were added. ids[0] is the song that a
     * plain play starts, as the options and delete tests expect.
     */
    private long[] ids;
    /**
     * Kept so a test can drive later lifecycle steps, such as pause, stop, destroy or newIntent,
     * on the same activity.
     */
    private ActivityController<HomeTabActivity> controller;
    private HomeTabActivity act;
    /**
     * The service interface the activity bound. Tests read playback, effect and mode state through
     * it rather than through the views.
     */
    private IPlaybackService s;

    /**
     * Runs before each test. The ids are used by the options and delete tests, and the album split
     * ("First" has one song, "Second" has two) is what the album and search tests count.
     */
    @Before
    public void setUp() {
        // Installs the fake store before any activity or service queries the content resolver.
        store = FakeMediaStore.install();
        ids = new long[]{
                store.addSong("Alpha", "Ann", "First", 11, "/sdcard/a.mp3", 100000),
                store.addSong("Beta", "Bob", "Second", 12, "/sdcard/b.mp3", 200000),
                store.addSong("Gamma", "Cid", "Second", 12, "/sdcard/c.mp3", 300000)};
        // The service comes from the fake store, so it is the same instance whose equalizer is
        // patched below and the one the activity later binds.
        service = FakeMediaStore.playbackService();
        // Robolectric's equalizer reports a 0..0 band level range: give the service's a real one
        ByteOrder order = ByteOrder.nativeOrder();
        // Calls AudioEffect.setParameter(byte[], byte[]) on the service's private equalizer. The
        // key is the level-range parameter id written as a four-byte int, and the value holds two
        // shorts, minimum then maximum, both in native byte order. With the range set to
        // -1500..1500, getMinBandLevel returns -1500, so a band slider at progress 300 means level
        // -1200.
        ReflectionHelpers.callInstanceMethod(AudioEffect.class, ReflectionHelpers.getField(service, "equalizer"),
                "setParameter", ClassParameter.from(byte[].class,
                        ByteBuffer.allocate(4).order(order).putInt(Equalizer.PARAM_LEVEL_RANGE).array()),
                ClassParameter.from(byte[].class,
                        ByteBuffer.allocate(4).order(order).putShort((short) -1500).putShort((short) 1500).array()));
        // A static flag, reset here so the sleep-timer test starts with the timer off and its
        // first option pick sets the timer instead of cancelling it.
        PlaybackService.sleepTimerActive = false;
        // visualizerCyclesAndCloses counts on this starting value: starting from 0, four taps step
        // through modes 1, 2, 3 and back to 0.
        PlaybackService.visualizerMode = 0;
        // Robolectric can't create an audio Visualizer (its capture size range is null), as on a
        // host without one: every test runs the screen, visualizer shown, that way
    }

    /** LocalActivityManager's launch asks the package manager about SDK-sandbox activities, which
     * Robolectric can't answer: the platform flag that makes it ask is turned off here. */
    @Before
    public void noSandboxActivities() throws Exception {
        // A predicate that answers false for every flag name, which switches off all flags in the
        // set built from it.
        BiPredicate<String, Object> off = (flag, impl) -> false;
        // Replaces the static FEATURE_FLAGS instance by reflection with a CustomFeatureFlags built
        // from that predicate. Without this, launching the tab activities would reach the package
        // manager query that Robolectric cannot answer.
        ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
                Class.forName("com.android.sdksandbox.flags.CustomFeatureFlags")
                        .getConstructor(BiPredicate.class).newInstance(off));
    }

    /**
     * Runs every task already due on the main looper without moving the clock forward, so delayed
     * runnables stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null intent gives a plain launch; the playback test passes ACTION_VIEW instead. setup()
     * takes the activity through create, start, resume and visible before the looper is advanced.
     */
    private void start(Intent intent) {
        controller = Robolectric.buildActivity(HomeTabActivity.class, intent).setup();
        // the layout pass, then ThumbLayoutRunnable's second binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The activity is read only after idling, so that binding the service and laying out the
        // views have finished.
        act = controller.get();
        s = act.playbackService;
        // Fails early if binding the service did not finish during start. Without this check every
        // later s call would throw a NullPointerException.
        assertNotNull(s);
    }

    /**
     * The generic return type lets callers assign the view straight to TextView, SeekBar and the
     * like. A wrong type fails at that assignment.
     */
    private <T extends View> T view(int id) {
        return act.findViewById(id);
    }

    /**
     * Returns the drawable resource id the ImageView's current image was created from, read from
     * Robolectric's shadow. Comparing it with an R.drawable id checks which icon the screen chose.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Text of the most recent toast. An earlier toast's text stays here until a new one replaces
     * it, so assert right after the action.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String str(int id) {
        return act.getString(id);
    }

    /** Moves a slider as the user does, through the listener the screen set on it. */
    private static void drag(SeekBar bar, int progress) {
        // Uses the listener the screen installed, found through Robolectric's shadow, rather than
        // touch events.
        SeekBar.OnSeekBarChangeListener l = ((ShadowSeekBar) shadowOf(bar)).getOnSeekBarChangeListener();
        // Calls the listener in the order a real drag produces: start, a change marked as from the
        // user, then stop. Any handling the screen does on release happens at stop.
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onProgressChanged(bar, progress, true);
        l.onStopTrackingTouch(bar);
    }

    /**
     * Idles before reading, so a dialog whose show was posted to the main looper is already the
     * latest one.
     */
    private static Dialog latestDialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the options popup that the options button opens. */
    private void option(int itemId) {
        // Opens the popup so ShadowPopupMenu records it. The menu item is then looked up by id in
        // the latest popup.
        view(R.id.options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // Calls the popup's listener directly, which is what choosing the item would do. The idle
        // afterwards runs any work the handler posted.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    /**
     * The saved menu_view_index picks the first tab shown. After the tab_5 switch and a full
     * teardown, the saved value is 3, so the stored index is not the tab button's number.
     */
    @Test
    public void opensOnTheSavedTabAndSwitchesTabs() {
        // commit() writes synchronously, so the activity sees the value when it is created in
        // start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("menu_view_index", 2).commit();
        start(null);
        TextView title = view(R.id.musicplayer_title);
        assertEquals(str(R.string.albums_title), title.getText().toString());
        // Index 2 shows the "activity03" child: the content view's first child must be that
        // embedded activity's decor view, not a copy.
        assertSame(act.getLocalActivityManager().getActivity("activity03").getWindow().getDecorView(),
                ((android.view.ViewGroup) view(R.id.theme_content_view)).getChildAt(0));
        assertEquals(R.drawable.tab_albums_selected, shadowOf(((TextView) view(R.id.tab_2))
                .getCompoundDrawables()[0]).getCreatedFromResId());
        // The container called fifthtab already has a child right after start, before any tab
        // click.
        assertNotNull(((android.view.ViewGroup) view(R.id.fifthtab)).getChildAt(0));

        view(R.id.tab_5).performClick();
        idle();
        assertEquals(str(R.string.folder), title.getText().toString());
        assertSame(act.getLocalActivityManager().getActivity("activity05").getWindow().getDecorView(),
                ((android.view.ViewGroup) view(R.id.theme_content_view)).getChildAt(0));
        controller.pause().stop().destroy();
        // Read after destroy, so this checks the value written while the activity was torn down.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("menu_view_index", 0));
    }

    /**
     * An ACTION_VIEW intent for a file path that belongs to the store's first song starts playback
     * of that song.
     */
    @Test
    public void playsTheGivenSongWithTitleArtistArtTimesAndProgress() throws Exception {
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new java.io.File("/sdcard/a.mp3"))));
        assertTrue(s.isPlaying());
        assertEquals("Alpha - Ann", ((TextView) view(R.id.seek_handle)).getText().toString());
        // The song is 100000 ms long, which is 100 s, shown as 1:40.
        assertEquals("1:40", ((TextView) view(R.id.totaltime)).getText().toString());
        assertEquals(R.drawable.perm_group_player_equalizer, icon(R.id.right_wrapper));
        ImageView art = view(R.id.controlsview_background_image);
        // The album art only arrives after work off the main thread, so this waits up to 200
        // rounds of 10 ms of real time, idling the looper after each sleep so the result can be
        // posted to the view.
        for (int i = 0; i < 200 && art.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(art.getDrawable());

        // Moves the looper clock forward 5 s, which runs the screen's periodic refresh as playback
        // advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0:05", ((TextView) view(R.id.elapsedTime)).getText().toString());
        // The bar runs on a 0..1000 scale: 5000 ms of a 100000 ms song is 5000 * 1000 / 100000 =
        // 50.
        assertEquals(50, ((SeekBar) view(R.id.trackseekBar)).getProgress());
    }

    /**
     * start(null) leaves the service idle; the first tap on right_wrapper plays the first song,
     * and the next tap pauses it.
     */
    @Test
    public void transportControlsReachTheServiceWithIconsAndToasts() throws Exception {
        start(null);
        view(R.id.right_wrapper).performClick();
        idle();
        assertTrue(s.isPlaying());
        assertEquals("Alpha - Ann", ((TextView) view(R.id.seek_handle)).getText().toString());
        assertEquals(R.drawable.perm_group_player_equalizer, icon(R.id.right_wrapper));
        view(R.id.right_wrapper).performClick();
        idle();
        assertFalse(s.isPlaying());
        assertEquals(R.drawable.perm_group_player_play, icon(R.id.right_wrapper));
        // A third tap resumes playback, so the next and previous steps below happen during play.
        view(R.id.right_wrapper).performClick();

        view(R.id.memo_img).performClick();
        idle();
        assertEquals("Beta - Bob", ((TextView) view(R.id.seek_handle)).getText().toString());
        view(R.id.scrollview_wrapper).performClick();
        idle();
        assertEquals("Alpha - Ann", ((TextView) view(R.id.seek_handle)).getText().toString());

        // held next: a seek every 260 ms, ten times the held time ahead, then the release
        long before = s.getPosition();
        // A long click starts the repeated seeking. Advancing the clock 600 ms lets the repeated
        // steps run before the release.
        view(R.id.memo_img).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP touch on the button ends the hold. pendingSeekPosition going back to -1
        // shows that nothing is still waiting to be applied.
        view(R.id.memo_img).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(s.getPosition() - before >= 5000);
        assertEquals(-1, act.pendingSeekPosition);

        drag((SeekBar) view(R.id.trackseekBar), 500);
        idle();
        // Progress 500 of 1000 on the 100000 ms song means 50000 ms. The 300 ms tolerance allows
        // for playback moving on between the seek and the read.
        assertEquals(50000, s.getPosition(), 300);

        view(R.id.return_home).performClick();
        // Shuffle toggles between 1 and 0 on each tap, and each change shows its own toast and
        // icon.
        assertEquals(1, s.getShuffleMode());
        assertEquals(str(R.string.shuffle_on_notif), toast());
        assertEquals(R.drawable.shuffle_mode_on, icon(R.id.return_home));
        view(R.id.return_home).performClick();
        assertEquals(0, s.getShuffleMode());
        assertEquals(str(R.string.shuffle_off_notif), toast());
        assertEquals(R.drawable.shuffle_mode_off, icon(R.id.return_home));

        // Each row holds the expected repeat value, its toast string and its icon. Starting from
        // repeat 0, taps step through 2, 1, then 0.
        int[][] repeat = {{2, R.string.repeat_all_notif, R.drawable.ic_mp_repeat_all_btn},
                {1, R.string.repeat_current_notif, R.drawable.ic_mp_repeat_once_btn},
                {0, R.string.repeat_off_notif, R.drawable.ic_mp_repeat_off_btn}};
        for (int[] r : repeat) {
            view(R.id.album_cover).performClick();
            assertEquals(r[0], s.getRepeat());
            assertEquals(str(r[1]), toast());
            assertEquals(r[2], icon(R.id.album_cover));
        }
    }

    @Test
    public void anAlbumOpensItsTracksOverTheTabAndBackClosesThem() {
        // The album tab is the "activity03" child. The fake store holds two albums, "First" and
        // "Second".
        start(null);
        view(R.id.tab_2).performClick();
        idle();
        ListView albums = ((ListActivity) act.getLocalActivityManager().getActivity("activity03")).getListView();
        assertEquals(2, albums.getCount());
        // a double tap opens one browser
        albums.performItemClick(null, 1, 1);
        albums.performItemClick(null, 1, 1);
        idle();
        android.view.ViewGroup content = view(R.id.theme_content_view);
        assertEquals(2, content.getChildCount());
        // MusicUtils.viewState is -1 while a track browser covers the tab and 0 once it is gone.
        assertEquals(-1, MusicUtils.viewState);
        ListActivity browser = (ListActivity) act.getLocalActivityManager().getActivity("TrackBrowserActivity");
        // Position 1 is the "Second" album, whose two songs are Beta and Gamma.
        assertEquals(2, browser.getListAdapter().getCount());

        // Back with a browser open only closes the browser; the activity keeps running.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, content.getChildCount());
        assertEquals(0, MusicUtils.viewState);
        assertFalse(act.isFinishing());

        // a tab button over an open browser also ends the browser state
        albums.performItemClick(null, 0, 0);
        idle();
        view(R.id.tab_1).performClick();
        assertEquals(1, content.getChildCount());
        assertEquals(0, MusicUtils.viewState);
    }

    @Test
    public void aSearchListsTheSongsWhoseTitleArtistOrAlbumHoldItAndATapPlaysOne() {
        // A fourth song whose match is in its title, so the search results include a match on each
        // of title, artist and album.
        store.addSong("Vivid", "Dee", "Dawn", 14, "/sdcard/d.mp3", 100000);
        start(null);
        // the search dialog opens for this screen: it takes ACTION_SEARCH, names its searchable
        // and gets the query on top of itself
        ResolveInfo r = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_SEARCH)
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(HomeTabActivity.class.getName(), r.activityInfo.name);
        assertEquals(R.xml.tab_searchable, r.activityInfo.metaData.getInt("android.app.searchable"));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, r.activityInfo.launchMode);
        view(R.id.search).performClick();
        // Number of children while only the tab content is shown, the baseline for the replace and
        // Back checks.
        int tabViews = act.contentContainer.getChildCount();

        // Query "i": Alpha matches on its album "First", Gamma on its artist "Cid", Vivid on its
        // title. Beta ("Beta", "Bob", "Second") holds no i and is left out.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "i"));
        idle();
        ListActivity browser = (ListActivity) act.getLocalActivityManager().getActivity("TrackBrowserActivity");
        assertEquals(-1, MusicUtils.viewState);
        String found = "";
        for (int i = 0; i < browser.getListAdapter().getCount(); i++) {
            // Each adapter item's toString is added to the string, so this relies on the items
            // rendering as the song titles.
            found += browser.getListAdapter().getItem(i) + ";";
        }
        assertEquals("Alpha;Gamma;Vivid;", found);
        // Position 1 of Alpha;Gamma;Vivid is Gamma, so tapping it plays Gamma.
        browser.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("Gamma - Cid", ((TextView) view(R.id.seek_handle)).getText().toString());
        // a second search replaces the open list, so one Back shows the tab again
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zzz"));
        idle();
        // If the second query's list were added alongside the first instead of replacing it, this
        // count would be tabViews + 2.
        assertEquals(tabViews + 1, act.contentContainer.getChildCount());
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(tabViews, act.contentContainer.getChildCount());
        assertFalse(act.isFinishing());
    }

    @Test
    public void effectsPanelReachesTheService() throws Exception {
        start(null);
        SlidingLeftPanelLayout panel = view(R.id.sliding_pannel);
        view(R.id.downcontain).performClick();
        assertTrue(panel.isPanelOpen());

        boolean on = s.isEffectsEnabled();
        view(R.id.EffectsHideBut).performClick();
        assertEquals(!on, s.isEffectsEnabled());
        if (on) {
            view(R.id.EffectsHideBut).performClick();
        }
        assertTrue(s.isEffectsEnabled());
        // With effects on, the band sliders are enabled, and the toggle shows the stop icon.
        assertTrue(view(R.id.EffectsCustomize4).isEnabled());
        assertEquals(R.drawable.btn_playback_stop, icon(R.id.EffectsHideBut));

        // -1500 after setUp's range patch. Each band slider's progress is an offset from this
        // minimum.
        int min = s.getMinBandLevel();
        int[] bands = {R.id.EffectsCustomize4, R.id.EffectsCustomize5, R.id.EffectsCustomize6,
                R.id.EffectsCustomize7, R.id.EffectsCustomize8};
        for (int i = 0; i < 5; i++) {
            // Band i is set to 100 * (i + 1), so band 0 at 100 expects level -1400 and band 4 at
            // 500 expects -1000.
            drag((SeekBar) view(bands[i]), 100 * (i + 1));
            assertEquals(min + 100 * (i + 1), s.getBandLevel(i));
        }
        // Once the bands are moved by hand, the preset label shows the "user" string.
        assertEquals(str(R.string.user), ((TextView) view(R.id.EffectsCustomizeBut)).getText().toString());
        drag((SeekBar) view(R.id.EffectsCustomize2), 500);
        assertEquals(500, s.getBassStrength());
        drag((SeekBar) view(R.id.EffectsCustomize3), 300);
        assertEquals(300, s.getVirtualizerStrength());
        drag((SeekBar) view(R.id.EffectsSB), 40);
        assertEquals(40, s.getLoudness());
        drag((SeekBar) view(R.id.EffectsCustomize9), 60);
        assertEquals(60, s.getReverbLevel());
        // Checked again after the reverb slider moves, to show that moving the reverb slider
        // leaves loudness unchanged.
        assertEquals(40, s.getLoudness());

        // Tapping a reverb mode selects preset 3 and marks its label. Tapping the same mode again
        // sets the preset back to 0.
        view(R.id.EffectsMode3).performClick();
        assertEquals(3, s.getReverbPreset());
        assertEquals(R.drawable.tab_effect_label_selected,
                shadowOf(view(R.id.EffectsMode3).getBackground()).getCreatedFromResId());
        view(R.id.EffectsMode3).performClick();
        assertEquals(0, s.getReverbPreset());

        // With effects off, the band sliders are disabled and a mode tap leaves the reverb preset
        // at 0.
        view(R.id.EffectsHideBut).performClick();
        assertFalse(s.isEffectsEnabled());
        assertFalse(view(R.id.EffectsCustomize4).isEnabled());
        assertEquals(R.drawable.btn_playback_play, icon(R.id.EffectsHideBut));
        view(R.id.EffectsMode2).performClick();
        assertEquals(0, s.getReverbPreset());
    }

    @Test
    public void reopeningShowsTheServiceEffectsAndChangesNothing() throws Exception {
        start(null);
        if (!s.isEffectsEnabled()) {
            view(R.id.EffectsHideBut).performClick();
        }
        int[] bars = {R.id.EffectsCustomize4, R.id.EffectsCustomize8, R.id.EffectsCustomize2,
                R.id.EffectsCustomize3, R.id.EffectsSB, R.id.EffectsCustomize9};
        // Progress values for each bar, in the same order. Band 0 at 2400 means level -1500 + 2400
        // = 900.
        int[] set = {2400, 600, 500, 300, 40, 60};
        for (int i = 0; i < bars.length; i++) {
            drag((SeekBar) view(bars[i]), set[i]);
        }
        // The service outlives the activity, so the second start binds to the same service, which
        // still holds the values.
        controller.pause().stop().destroy();
        start(null);
        int min = s.getMinBandLevel();
        // Band levels are turned back into slider offsets by subtracting the minimum, so both
        // checks compare against the same progress values.
        int[] held = {s.getBandLevel(0) - min, s.getBandLevel(4) - min, s.getBassStrength(), s.getVirtualizerStrength(),
                s.getLoudness(), s.getReverbLevel()};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(set[i], held[i]);
            assertEquals(set[i], ((SeekBar) view(bars[i])).getProgress());
        }
    }

    @Test
    public void presetsAreSavedAppliedRenamedOverwrittenAndDeleted() throws Exception {
        start(null);
        if (!s.isEffectsEnabled()) {
            view(R.id.EffectsHideBut).performClick();
        }
        int min = s.getMinBandLevel();
        SeekBar band1 = view(R.id.EffectsCustomize4);
        TextView label = view(R.id.EffectsCustomizeBut);
        // an empty store: the popup offers "+" at once
        label.performClick();
        assertEquals(View.VISIBLE, act.presetPopup.getContentView().findViewById(R.id.add_to_playlist).getVisibility());
        act.presetPopup.getContentView().findViewById(R.id.cancel).performClick();
        drag(band1, 300);

        // save: an empty name is refused, a new name stored
        label.performClick();
        act.presetPopup.getContentView().findViewById(R.id.add_to_playlist).performClick();
        Dialog d = latestDialog();
        // Tapping the add button with an empty name gives a toast and leaves the dialog open.
        d.findViewById(R.id.btn_add).performClick();
        assertEquals(str(R.string.enter_preset_name_hint), toast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.listLabel)).setText("Mine");
        d.findViewById(R.id.btn_add).performClick();
        assertEquals("Mine", label.getText().toString());
        // The stored preset holds the band level, not the slider progress: -1500 + 300.
        assertEquals(min + 300, act.presetStore.getPresets().get(0).getBand1());

        // the same name again: overwrite with the sliders' bands
        drag(band1, 600);
        label.performClick();
        act.presetPopup.getContentView().findViewById(R.id.add_to_playlist).performClick();
        d = latestDialog();
        ((EditText) d.findViewById(R.id.listLabel)).setText("Mine");
        d.findViewById(R.id.btn_add).performClick();
        // An existing name opens a second dialog. Its update button overwrites the preset in
        // place, so the store still holds one entry, with the new band value.
        latestDialog().findViewById(R.id.btn_update).performClick();
        assertEquals(1, act.presetStore.getPresets().size());
        assertEquals(min + 600, act.presetStore.getPresets().get(0).getBand1());

        // apply
        drag(band1, 0);
        label.performClick();
        ListView list = act.presetPopup.getContentView().findViewById(R.id.playlist_listview);
        // Picking row 0 first sets band 0 back from 0 to the saved level, then moves the slider to
        // match, shows the name and closes the popup.
        list.performItemClick(null, 0, 0);
        assertEquals(min + 600, s.getBandLevel(0));
        assertEquals(600, band1.getProgress());
        assertEquals("Mine", label.getText().toString());
        assertFalse(act.presetPopup.isShowing());

        // rename, then delete
        label.performClick();
        list = act.presetPopup.getContentView().findViewById(R.id.playlist_listview);
        // A long press on a row opens the edit dialog with the preset's current name already
        // filled in.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        d = latestDialog();
        assertEquals("Mine", ((EditText) d.findViewById(R.id.listLabel)).getText().toString());
        ((EditText) d.findViewById(R.id.listLabel)).setText("Ours");
        d.findViewById(R.id.btn_add).performClick();
        assertEquals("Ours", act.presetStore.getPresets().get(0).getName());
        assertEquals("Ours", label.getText().toString());
        label.performClick();
        list = act.presetPopup.getContentView().findViewById(R.id.playlist_listview);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Deleting the preset that is currently applied also puts the label back to the "user"
        // string.
        latestDialog().findViewById(R.id.btn_delete).performClick();
        assertEquals(0, act.presetStore.getPresets().size());
        assertEquals(str(R.string.user), label.getText().toString());
    }

    @Test
    public void theMatchingSavedPresetIsNamedOnConnect() throws Exception {
        // Binds to the service directly, before any activity, so its band levels can be set first.
        IPlaybackService bound = MediaPlaybackServiceStub.asInterface(service.onBind(null));
        PresetStore presets = new PresetStore(app);
        for (String name : new String[]{"Other", "Mine"}) {
            Preset e = new Preset();
            e.setName(name);
            // Only "Mine" has band 1 at 200, the same as band 0's level set below. The other bands
            // are set to 0.
            e.setBand1(name.equals("Mine") ? 200 : 100);
            presets.add(e);
        }
        bound.setBandLevel(0, 200);
        for (int i = 1; i < 5; i++) {
            bound.setBandLevel(i, 0);
        }
        start(null);
        assertEquals("Mine", ((TextView) view(R.id.EffectsCustomizeBut)).getText().toString());
        // currentEntryName is static, so it can be checked without going through the view.
        assertEquals("Mine", HomeTabActivity.currentEntryName);
        assertFalse(act.showPopupIcon);

        // renaming it to a taken name is refused and keeps the label
        view(R.id.EffectsCustomizeBut).performClick();
        ListView list = act.presetPopup.getContentView().findViewById(R.id.playlist_listview);
        // Position 1 is the second preset added, "Mine". Renaming it to "Other", a name already
        // taken, is refused with a toast.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.listLabel)).setText("Other");
        d.findViewById(R.id.btn_add).performClick();
        assertEquals(str(R.string.isHavePreset), toast());
        assertEquals("Mine", ((TextView) view(R.id.EffectsCustomizeBut)).getText().toString());
    }

    @Test
    public void visualizerCyclesAndCloses() {
        start(null);
        // Each tap on the visualizer moves PlaybackService.visualizerMode on by one. From setUp's
        // 0, the fourth tap brings it back to 0.
        for (int mode : new int[]{1, 2, 3, 0}) {
            view(R.id.visualizerView).performClick();
            assertEquals(mode, PlaybackService.visualizerMode);
        }
        view(R.id.visualizer_close_button).performClick();
        assertEquals(View.GONE, view(R.id.visualizerView).getVisibility());
        // The close button hides the view only until the next resume, which shows it again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, view(R.id.visualizerView).getVisibility());
    }

    @Test
    public void sleepTimerSetsAndCancels() {
        start(null);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Item 20 opens the sleep timer dialog while no timer is set. Confirming sets the static
        // flag, schedules an alarm, shows a toast and changes the options icon.
        option(20);
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.sleepTimerEditText)).setText("15");
        d.findViewById(R.id.sleepTimerConfirmBtn).performClick();
        assertTrue(PlaybackService.sleepTimerActive);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(str(R.string.setsleeptimeok), toast());
        assertEquals(R.drawable.sleep_timer_active, icon(R.id.options));

        // The same item picked while the timer is running cancels it at once, with no dialog: the
        // alarm is removed and the icon goes back.
        option(20);
        assertFalse(PlaybackService.sleepTimerActive);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(str(R.string.cancelsleeptime), toast());
        assertEquals(R.drawable.tab_options, icon(R.id.options));

        // the "sleeptimer" broadcast's own dialog
        app.sendBroadcast(new Intent("org.norbefen.walk.music.sleeptimer"));
        d = latestDialog();
        ((EditText) d.findViewById(R.id.sleep_timer_text)).setText("5");
        d.findViewById(R.id.sleep_timer_confirm).performClick();
        assertTrue(PlaybackService.sleepTimerActive);
        app.sendBroadcast(new Intent("org.norbefen.walk.music.sleeptimer"));
        idle();
        assertFalse(PlaybackService.sleepTimerActive);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void partyShuffleAndPreferencesFromTheOptions() throws Exception {
        start(null);
        // Item 21 sets shuffle mode 2, with its own icon. Item 22 starts PreferActi.
        option(21);
        assertEquals(2, s.getShuffleMode());
        assertEquals(R.drawable.shuffle_mode_shuffle_mode, icon(R.id.return_home));
        option(22);
        assertEquals(PreferActi.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMenuActions() throws Exception {
        // The playlist must exist before start, so that it appears in the add-to-playlist submenu
        // as item id 3.
        long playlist = store.addPlaylist("Road");
        start(null);
        // Plays the first song, so the menu actions below act on ids[0].
        view(R.id.right_wrapper).performClick();
        idle();
        view(R.id.options).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        PopupMenu.OnMenuItemClickListener l = shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener();

        // Item 2 marks the playing song as a ringtone: its is_ringtone column in the fake store
        // becomes 1.
        l.onMenuItemClick(menu.findItem(2));
        Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"is_ringtone"}, "_id=" + ids[0], null, null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();

        MenuItem add = null;
        // The submenu is searched by item id. Item 3 adds the playing song to the playlist, and
        // item 4 of the same submenu opens Playerlist.
        for (int i = 0; i < menu.findItem(1).getSubMenu().size(); i++) {
            if (menu.findItem(1).getSubMenu().getItem(i).getItemId() == 3) {
                add = menu.findItem(1).getSubMenu().getItem(i);
            }
        }
        l.onMenuItemClick(add);
        c = app.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlist),
                new String[]{"audio_id"}, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(ids[0], c.getLong(0));
        c.close();

        l.onMenuItemClick(menu.findItem(1).getSubMenu().findItem(4));
        assertEquals(Playerlist.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Item 10 asks DeleteItems to delete the playing song, passing its id in "items" and a
        // description that names it.
        l.onMenuItemClick(menu.findItem(10));
        Intent del = shadowOf(act).getNextStartedActivity();
        assertEquals(DeleteItems.class.getName(), del.getComponent().getClassName());
        assertEquals(ids[0], del.getLongArrayExtra("items")[0]);
        assertTrue(del.getStringExtra("description").contains("Alpha"));

        // the delete button asks the same
        view(R.id.delete_song).performClick();
        del = shadowOf(act).getNextStartedActivity();
        assertEquals(DeleteItems.class.getName(), del.getComponent().getClassName());
        assertEquals(ids[0], del.getLongArrayExtra("items")[0]);
    }

    @Test
    public void deletingAQueuedSongKeepsTheScreenUpAndTheQueueListPlays() {
        start(null);
        view(R.id.right_wrapper).performClick();
        idle();
        view(R.id.delete_song).performClick();
        Robolectric.buildActivity(DeleteItems.class, shadowOf(act).getNextStartedActivity()).setup().get()
                .findViewById(R.id.lib_ok).performClick();
        // 100 ms of looper time lets the queue list refresh after the song is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView queue = ((ListActivity) act.getLocalActivityManager()
                .getActivity("nowPlayingTrackBrowserActivity")).getListView();
        // Alpha has been removed from the queue, leaving two rows, Beta and Gamma. Tapping row 1
        // plays Gamma.
        assertEquals(2, queue.getChildCount());
        assertEquals("Gamma", ((TextView) queue.getChildAt(1)).getText().toString());
        queue.performItemClick(null, 1, 1);
        idle();
        assertEquals("Gamma - Cid", ((TextView) view(R.id.seek_handle)).getText().toString());
    }

    @Test
    public void backClosesThePanelThenPausesAndLeaves() throws Exception {
        start(null);
        view(R.id.right_wrapper).performClick();
        idle();
        assertTrue(s.isPlaying());
        // Opens the panel, so the first Back has something to close.
        view(R.id.downcontain).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first Back only closes the panel; the activity stays. The second Back pauses
        // playback and finishes the activity.
        act.dispatchKeyEvent(back);
        assertFalse(((SlidingLeftPanelLayout) view(R.id.sliding_pannel)).isPanelOpen());
        assertFalse(act.isFinishing());

        act.dispatchKeyEvent(back);
        assertFalse(s.isPlaying());
        assertTrue(act.isFinishing());
        // The opentimes counter in shared preferences reads 1 after this single launch and exit.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("opentimes", 0));
    }
}
