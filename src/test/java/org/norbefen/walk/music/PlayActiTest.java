/*
 * Robolectric tests that drive the player activity against a fake media store holding two songs.
 * They compare what the screen shows with what the bound IPlaybackService reports. setUp resets
 * PlaybackService's static visualizer and sleep-timer state, and tearDown clears
 * MusicUtils.service. Each test calls start, which widens the shadow equalizer's level range and
 * then builds the activity through open. Helpers click views, press dialog buttons or pick drawer
 * rows, then idle the main looper so posted work has run before any assertion reads state.
 */
package org.norbefen.walk.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.HandlerThread;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.sdksandbox.flags.CustomFeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.receiver.IPlaybackService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayActiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FakeMediaStore store;
    /**
     * Kept across open calls so the previous activity can be torn down before a new one is built.
     */
    private ActivityController<PlayActi> player;
    private PlayActi a;
    /**
     * Read from the activity only after open's 200 ms wait, because the activity's binding is made
     * during that wait.
     */
    private IPlaybackService s;

    @Before
    public void setUp() {
        // LocalActivityManager's launch path checks for SDK-sandbox activities when this platform flag
        // is on, through a system context Robolectric doesn't have; the app has none of those.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", new CustomFeatureFlags((name, flag) -> false));
        // addSong takes title, artist, album, album id, path and duration in ms, as
        // PlaybackServiceTest's read-back assertions confirm.
        store = FakeMediaStore.install();
        store.addSong("Alpha", "Ann", "First", 11, "/sdcard/Music/a.mp3", 180000);
        store.addSong("Bravo", "Bob", "Second", 12, "/sdcard/Music/b.mp3", 200000);
        // These are static fields, so values one test leaves would otherwise carry into the next
        // test run in the same JVM.
        PlaybackService.visualizerMode = 0;
        PlaybackService.sleepTimerActive = false;
        PlaybackService.sleepTimerTime = 0;
    }

    @After
    public void tearDown() {
        // MusicUtils.service is static, so a binding from this test would otherwise still be
        // visible to the next one.
        MusicUtils.service = null;
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later(long ms) {
        // Advances the main looper's clock by ms and runs the delayed tasks that fall due, such as
        // progress refreshes and timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void start(Intent intent) {
        PlaybackService service = FakeMediaStore.playbackService();
        // The shadow equalizer reports a 0..0 mB band range; give it the usual -15..15 dB.
        Equalizer equalizer = ReflectionHelpers.getField(service, "equalizer");
        // Set before open, since the equalizer test expects each band seek bar's maximum to be max
        // minus min of this range (1500 - (-1500) = 3000).
        equalizer.setParameter(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE), AudioEffect.concatArrays(
                AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500)));
        open(intent);
    }

    /** Opens the player, closing the one open before. */
    private void open(Intent intent) {
        if (player != null) {
            // Ends the earlier instance's lifecycle and binding so only one player is alive at a
            // time.
            player.pause().stop().destroy();
        }
        // setup runs create, start, postCreate, resume and makes the activity visible, so its
        // views get laid out.
        player = Robolectric.buildActivity(PlayActi.class, intent).setup();
        a = player.get();
        later(200); // LayoutWaiter binds the equalizer connection once the panel is laid out
        s = a.playbackService;
    }

    private <T extends View> T view(int id) {
        return (T) a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int image(int id) {
        // Returns the resource id the drawable was inflated from, so tests can compare it with
        // R.drawable constants.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private void drawerRow(int position) {
        ListView drawer = view(R.id.navdrawer);
        // A null view is enough because the tests only need the adapter position to reach the
        // drawer's item click handler.
        drawer.performItemClick(null, position, 0);
        idle();
    }

    @Test
    public void opensWithPagesPlaysTheIntentFileAndShowsItsProgress() throws Exception {
        // A VIEW intent with a file URI makes the player open and play that file, here the second
        // song.
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/Music/b.mp3"))));
        assertEquals(5, a.viewPager.getAdapter().getCount());
        assertEquals(5, a.tabLayout.getTabCount());
        assertTrue(s.isPlaying());
        assertEquals("Bravo", text(R.id.title));
        assertEquals("Bob", text(R.id.artistname));
        // formatDuration takes seconds: 200000 ms / 1000 = 200.
        assertEquals(MusicUtils.formatDuration(a, 200), text(R.id.total));
        // While playing, the play button shows the equalizer drawable instead of the play icon.
        assertEquals(R.drawable.perm_group_player_equalizer, image(R.id.controls_play));
        // The activity removes the data URI once it has opened the file.
        assertNull(a.getIntent().getData());
        // album art is loaded on the worker thread and shown on the UI thread
        HandlerThread worker = ReflectionHelpers.getField(a, "albumArtThread");
        // The worker's looper is idled first so its decode result is posted, and the main idle
        // then shows it.
        shadowOf(worker.getLooper()).idle();
        idle();
        assertNotNull(((ImageView) view(R.id.icon)).getDrawable());
        String shown = text(R.id.current);
        later(5000);
        long position = s.getPosition();
        assertFalse(shown.equals(text(R.id.current)));
        assertEquals(MusicUtils.formatDuration(a, position / 1000), text(R.id.current));
        // Progress is in thousandths of the track: 5000 ms into 200000 ms gives 5000 * 1000 /
        // 200000 = 25, and a tolerance of 1 covers rounding.
        assertEquals(position * 1000 / 200000, ((SeekBar) view(R.id.controls_progress)).getProgress(), 1);
        // the ad stand-ins answered "no ad" without showing anything
        assertFalse(a.adShown || a.fullscreenAdShown);
    }

    @Test
    public void transportButtonsSeekBarHeldSeekAndKeys() throws Exception {
        // With an empty intent nothing plays yet, so the first play tap starts the first song.
        start(new Intent());
        click(R.id.controls_play);
        assertTrue(s.isPlaying());
        assertEquals("Alpha", text(R.id.title));
        click(R.id.controls_play);
        assertFalse(s.isPlaying());
        assertEquals(R.drawable.perm_group_player_play, image(R.id.controls_play));
        click(R.id.controls_next);
        assertEquals("Bravo", text(R.id.title));
        click(R.id.controls_prev);
        assertEquals("Alpha", text(R.id.title));
        s.seek(60000);
        idle();
        // Sixty seconds in, previous restarts the same track instead of going back, so the title
        // stays and the position drops near zero.
        click(R.id.controls_prev);
        assertEquals("Alpha", text(R.id.title));
        assertTrue(s.getPosition() < 1000);

        SeekBar bar = view(R.id.controls_progress);
        // Progress 500 of 1000 on the 180000 ms song seeks to 500 * 180000 / 1000 = 90000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 500, true);
        idle();
        assertEquals(90000, s.getPosition());

        // held: a jump every 260 ms that grows with the hold, the last one on release
        RepeatiIView next = view(R.id.controls_next);
        next.performLongClick();
        // 1100 ms covers four 260 ms ticks, so several jumps forward happen before release.
        later(1100);
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertTrue(s.getPosition() > 95000);
        // -1 means no held seek is pending once the finger is up.
        assertEquals(-1L, a.pendingSeekPos);

        click(R.id.controls_shuffle);
        assertEquals(1, s.getShuffleMode());
        assertEquals(app.getString(R.string.shuffle_on_notif), toast());
        assertEquals(R.drawable.shuffle_mode_on, image(R.id.controls_shuffle));
        click(R.id.controls_repeat);
        // The repeat button cycles off (0), all (2), once (1), then off again.
        assertEquals(2, s.getRepeat());
        assertEquals(app.getString(R.string.repeat_all_notif), toast());
        assertEquals(R.drawable.ic_mp_repeat_all_btn, image(R.id.controls_repeat));
        click(R.id.controls_repeat);
        assertEquals(1, s.getRepeat());
        // Turning on repeat-once also turned shuffle off, and both icons follow.
        assertEquals(0, s.getShuffleMode());
        assertEquals(R.drawable.ic_mp_repeat_once_btn, image(R.id.controls_repeat));
        assertEquals(R.drawable.shuffle_mode_off, image(R.id.controls_shuffle));
        click(R.id.controls_repeat);
        assertEquals(0, s.getRepeat());
        assertEquals(R.drawable.ic_mp_repeat_off_btn, image(R.id.controls_repeat));

        // number row: the third key jumps to 2/10 of the track; space plays or pauses; S shuffles
        a.onKeyDown(KeyEvent.KEYCODE_E, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_E));
        idle();
        // 2/10 of the 180000 ms first song is 36000 ms.
        assertEquals(36000, s.getPosition());
        boolean playing = s.isPlaying();
        a.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
        assertEquals(!playing, s.isPlaying());
        a.onKeyDown(KeyEvent.KEYCODE_S, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S));
        // Shuffle was off after repeat-once, so S turns it back on to 1.
        assertEquals(1, s.getShuffleMode());
    }

    @Test
    public void panelDrawerPartyShuffleSleepTimerAndPreferences() throws Exception {
        start(new Intent());
        // Tapping the header expands the sliding panel and swaps the right-hand icon.
        click(R.id.header_frame);
        assertTrue(a.slidingPanel.isPanelExpanded());
        assertEquals(R.drawable.fancy_abc_ic_go_holo_dark, image(R.id.right));
        // Back first collapses the expanded panel rather than finishing the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.slidingPanel.isPanelExpanded());
        assertFalse(a.isFinishing());

        drawerRow(0);
        // Drawer row 0 toggles party shuffle, reported as shuffle mode 2.
        assertEquals(2, s.getShuffleMode());
        assertEquals(R.drawable.shuffle_mode_shuffle_mode, image(R.id.controls_shuffle));
        // from idle, party shuffle starts its queue
        assertTrue(s.isPlaying());
        assertEquals(s.getTitle(), text(R.id.title));

        drawerRow(1);
        // A non-numeric entry sets no timer.
        findEdit(dialog().getWindow().getDecorView()).setText("soon");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(PlaybackService.sleepTimerActive);
        drawerRow(1);
        EditText minutes = findEdit(dialog().getWindow().getDecorView());
        minutes.setText("15");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(PlaybackService.sleepTimerActive);
        AlarmManager alarms = (AlarmManager) app.getSystemService(app.ALARM_SERVICE);
        // A valid 15-minute entry marks the timer active and schedules an alarm.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        later(2000);
        ListView drawer = view(R.id.navdrawer);
        // Two seconds into a 15:00 countdown, the drawer row title shows roughly 00:14:58.
        assertTrue(((java.util.Map<?, ?>) drawer.getAdapter().getItem(1)).get("title").toString().contains("00:14:5"));
        // Row 1 tapped while the timer runs cancels it, removes the alarm and toasts.
        drawerRow(1);
        assertFalse(PlaybackService.sleepTimerActive);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(app.getString(R.string.cancelsleeptime), toast());

        drawerRow(2);
        // Row 2 starts the preferences activity.
        assertEquals(new ComponentName(app, PreferActi.class), shadowOf(a).getNextStartedActivity().getComponent());
    }

    /**
     * Depth-first search for the first EditText in a view tree; returns null when there is none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anAlbumTapOpensItsTracksUnderItsNameAndBackClosesThemThenPauses() throws Exception {
        start(new Intent());
        click(R.id.controls_play);
        ViewGroup content = view(R.id.content_frame);
        // The album page is hosted by the LocalActivityManager under the id "activity03".
        ListActivity albums = (ListActivity) a.getLocalActivityManager().getActivity("activity03");
        // a double tap opens one browser
        albums.getListView().performItemClick(null, 1, 1);
        albums.getListView().performItemClick(null, 1, 1);
        idle();
        // The content frame then holds the page and the track browser; viewState -1 marks the
        // browser as open.
        assertEquals(2, content.getChildCount());
        assertEquals(-1, MusicUtils.viewState);
        ListActivity tracks = (ListActivity) a.getLocalActivityManager().getActivity("TrackBrowserActivity");
        // The album at position 1 holds the one song "Second", and its name appears in the hint
        // row that replaces the tabs.
        assertEquals(1, tracks.getListAdapter().getCount());
        assertEquals(View.GONE, a.tabLayout.getVisibility());
        assertEquals(View.VISIBLE, a.hintText.getVisibility());
        assertEquals("Second", text(R.id.tap_for_more));

        // Back closes the browser and restores the tabs while playback continues.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, content.getChildCount());
        assertEquals(0, MusicUtils.viewState);
        assertEquals(View.VISIBLE, a.tabLayout.getVisibility());
        assertEquals(View.GONE, a.hintText.getVisibility());
        assertFalse(a.isFinishing());
        assertTrue(s.isPlaying());
        // With no browser open, Back finishes the activity and pauses playback.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertFalse(s.isPlaying());

        // a player rebuilt over an open browser (a turned phone) has none open: Back leaves it
        open(new Intent());
        ((ListActivity) a.getLocalActivityManager().getActivity("activity03")).getListView().performItemClick(null, 1, 1);
        idle();
        open(new Intent());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePageShownCarriesThePlayingMarkerOpensAgainAndClosingUnbinds() {
        start(new Intent());
        click(R.id.controls_play);
        // Page 2 is the album page, and its static equalizer marker runs while the track page's
        // does not.
        a.viewPager.setCurrentItem(2);
        idle();
        assertTrue(ReflectionHelpers.getField(AlbumActi.equalizerView, "running"));
        assertFalse(ReflectionHelpers.getField(TrackActi.equalizerView, "running"));
        open(new Intent());
        // The rebuilt player returns to the page shown before.
        assertEquals(2, a.viewPager.getCurrentItem());

        // closed, even before its first layout, it holds no binding to the service
        player.pause().stop().destroy();
        // Built without setup, the activity is never made visible, so it is destroyed before any
        // layout.
        player = Robolectric.buildActivity(PlayActi.class).create().start().resume();
        idle();
        player.pause().stop().destroy();
        later(200);
        // Even then, no service connection may remain bound after destruction.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void equalizerPanelWritesTheServiceValues() throws Exception {
        start(new Intent());
        String[] labels = s.getBandNames();
        assertEquals(labels[0], a.bandLabel1.getText().toString());
        assertEquals(labels[4], a.bandLabel5.getText().toString());
        int min = s.getMinBandLevel();
        // Seek bars run from 0 to max - min, so progress p means level p + min; with -1500..1500,
        // progress 2000 gives 500 mB.
        assertEquals(s.getMaxBandLevel() - min, a.band3SeekBar.getMax());
        a.band3SeekBar.setProgress(2000);
        assertEquals(2000 + min, s.getBandLevel(2));
        a.bassBoostSeekBar.setProgress(700);
        assertEquals(700, s.getBassStrength());
        a.virtualizerSeekBar.setProgress(300);
        assertEquals(300, s.getVirtualizerStrength());
        a.loudnessSeekBar.setProgress(40);
        a.reverbSeekBar.setProgress(60);
        assertEquals(40, s.getLoudness());
        assertEquals(60, s.getReverbLevel());
        // show_3 selects reverb preset 3, and a second tap returns it to 0.
        click(R.id.show_3);
        assertEquals(3, s.getReverbPreset());
        click(R.id.show_3);
        assertEquals(0, s.getReverbPreset());

        boolean on = s.isEffectsEnabled();
        click(R.id.controlsPanelToggle);
        // Toggling effects enables or disables the band seek bars with them.
        assertEquals(!on, s.isEffectsEnabled());
        assertEquals(!on, a.band1SeekBar.isEnabled());
        click(R.id.controlsPanelToggle);
        assertEquals(on, s.isEffectsEnabled());

        // closed and opened again, the player shows what the service holds and changes none of it
        open(new Intent());
        assertEquals(2000 + min, s.getBandLevel(2));
        assertEquals(2000, a.band3SeekBar.getProgress());
        assertEquals(-min, a.band1SeekBar.getProgress());
        assertEquals(700, s.getBassStrength());
        assertEquals(700, a.bassBoostSeekBar.getProgress());
        assertEquals(300, s.getVirtualizerStrength());
        assertEquals(300, a.virtualizerSeekBar.getProgress());
        assertEquals(40, s.getLoudness());
        assertEquals(40, a.loudnessSeekBar.getProgress());
        assertEquals(60, s.getReverbLevel());
        assertEquals(60, a.reverbSeekBar.getProgress());
    }

    @Test
    public void theVirtualizerPreferenceHidesTheVirtualizerRow() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_Virtualizer", false).commit();
        start(new Intent());
        assertEquals(View.GONE, ((View) a.virtualizerSeekBar.getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) a.reverbSeekBar.getParent()).getVisibility());
    }

    @Test
    public void presetsAreSavedAppliedRenamedOverwrittenAndDeleted() throws Exception {
        start(new Intent());
        int min = s.getMinBandLevel();
        click(R.id.overflow);
        // With no change from a preset, the save button is hidden.
        assertEquals(View.GONE, a.presetSaveButton.getVisibility());
        a.presetPopup.dismiss();
        // a band moved by hand makes a custom preset, which the popup offers to save
        a.band1SeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(app.getString(R.string.user), text(R.id.overflow));
        int saved = a.band1SeekBar.getProgress();
        click(R.id.overflow);
        assertTrue(a.presetPopup.isShowing());
        assertEquals(View.VISIBLE, a.presetSaveButton.getVisibility());
        a.presetSaveButton.performClick();
        idle();
        assertFalse(a.presetPopup.isShowing());
        // Saving with an empty name only toasts a hint and stores nothing.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.enter_preset_name_hint), toast());
        assertEquals(0, a.presetStore.getPresets().size());

        a.presetSaveButton.performClick();
        findEdit(dialog().getWindow().getDecorView()).setText("Mine");
        // Cleared so that a null toast afterwards proves no toast was shown for a valid name.
        ShadowToast.reset();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(toast());
        assertEquals("Mine", text(R.id.overflow));
        // Presets store levels in mB, so band 1 is progress + min.
        assertEquals(saved + min, a.presetStore.getPresets().get(0).getBand1());

        // the same name again: overwrite
        a.band1SeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        saved = a.band1SeekBar.getProgress();
        click(R.id.overflow);
        a.presetSaveButton.performClick();
        findEdit(dialog().getWindow().getDecorView()).setText("Mine");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The second positive press confirms overwriting the preset with the same name, which
        // leaves one preset.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, a.presetStore.getPresets().size());
        assertEquals(saved + min, a.presetStore.getPresets().get(0).getBand1());

        a.band1SeekBar.setProgress(0);
        click(R.id.overflow);
        // Choosing the preset restores band 1 in the UI and in the service, then closes the popup.
        a.presetList.performItemClick(null, 0, 0);
        idle();
        assertEquals(saved, a.band1SeekBar.getProgress());
        assertEquals(saved + min, s.getBandLevel(0));
        assertFalse(a.presetPopup.isShowing());

        click(R.id.overflow);
        // A long press opens the rename dialog, where an empty name leaves the old name unchanged.
        a.presetList.getOnItemLongClickListener().onItemLongClick(a.presetList, null, 0, 0);
        findEdit(dialog().getWindow().getDecorView()).setText("");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Mine", a.presetStore.getPresets().get(0).getName());
        a.presetList.getOnItemLongClickListener().onItemLongClick(a.presetList, null, 0, 0);
        findEdit(dialog().getWindow().getDecorView()).setText("Theirs");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Theirs", a.presetStore.getPresets().get(0).getName());
        click(R.id.overflow);
        a.presetList.getOnItemLongClickListener().onItemLongClick(a.presetList, null, 0, 0);
        // The neutral button of the same dialog deletes the preset.
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, a.presetStore.getPresets().size());
    }

    @Test
    public void visualizerFavoriteBindFailureAndBrokenService() throws Exception {
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/Music/a.mp3"))));
        // setUp left mode 0, so each tap advances 0 to 1, 2, 3 and back to 0.
        for (int mode : new int[]{1, 2, 3, 0}) {
            click(R.id.visualizer_view);
            assertEquals(mode, PlaybackService.visualizerMode);
        }
        click(R.id.controlspanel);
        assertTrue(a.visualizerPopup.isShowing());
        // its close button hides after 3 s and comes back on a touch
        later(3100);
        assertEquals(View.GONE, a.popupCloseButton.getVisibility());
        a.visualizerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, a.popupCloseButton.getVisibility());
        a.popupCloseButton.performClick();
        idle();
        assertFalse(a.visualizerPopup.isShowing());
        // After the popup closes, visualizerView points back at the view in the panel.
        assertEquals(view(R.id.visualizer_view), a.visualizerView);

        assertEquals(R.drawable.ic_not_favorite, image(R.id.header_favorite));
        click(R.id.header_favorite);
        assertEquals(R.drawable.ic_favorite, image(R.id.header_favorite));
        long favorites = MusicUtils.getFavoritesId();
        Cursor members = app.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", favorites), null, null, null, null);
        // Favouriting adds the playing song as the one member of the favourites playlist, and a
        // second tap removes it.
        assertEquals(1, members.getCount());
        members.close();
        click(R.id.header_favorite);
        assertEquals(R.drawable.ic_not_favorite, image(R.id.header_favorite));

        // With the service unbindable, a new player shows an exit dialog whose positive button
        // finishes it.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlaybackService.class));
        PlayActi failed = Robolectric.buildActivity(PlayActi.class).setup().get();
        idle();
        AlertDialog exit = dialog();
        assertTrue(exit.isShowing());
        press(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(failed.isFinishing());
    }
}
