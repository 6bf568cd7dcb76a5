/*
 * Runs the player screen: it starts and binds the playback service, mirrors the service's track,
 * position, play, shuffle and repeat state into the header, seek bar, buttons and drawer menu, and
 * turns keys, clicks and menu picks back into service calls. Reads go through updateTrackInfo,
 * updateProgress and updatePlayState, while scheduleRefresh keeps one delayed message on
 * refreshHandler that onStop removes. Hold-to-seek keys share seekBase, lastSeekStep, seeking and
 * pendingSeekPos, so a press with repeat count 0 must come before its repeats and its release.
 * Most reactions are handed to listener and handler objects built with this activity, which also
 * loads ads and builds visualizer and preset popups.
 */
package org.norbefen.walk.music;

import android.app.AlertDialog;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.norbefen.walk.music.equalizer.BarRenderer;
import org.norbefen.walk.music.equalizer.DualLineVisualizerRenderer;
import org.norbefen.walk.music.equalizer.FireRenderer;
import org.norbefen.walk.music.equalizer.LineVisualizerRenderer;
import org.norbefen.walk.music.equalizer.VisualizerView;
import org.norbefen.walk.music.equalizerlibrary.EqualizerView;
import org.norbefen.walk.music.receiver.IPlaybackService;
import org.norbefen.walk.music.slidinglayout.SlidingUpPanelLayout;
import org.norbefen.walk.music.views.ActivityGroupManager;
import org.norbefen.walk.music.views.MyActivityGroup;

public class PlayActi
        extends MyActivityGroup
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        AdapterView.OnItemClickListener {
    /**
     * Held in a static field, so every instance shares one interstitial; loadInterstitial replaces
     * it and destroyInterstitial destroys and clears it.
     */
    static InterstitialAd interstitialAd;
    public static int counter = 0;
    public static String searchQuery = "";
    View browserView;
    ImageView slideIcon;
    ImageView closeButton;
    View headerView;
    private TextView headerTitle;
    /**
     * Session id that showVisualizerPopup links the popup visualizer to; onResume links the inline
     * visualizer to the service's getAudioSessionId() instead.
     */
    int audioSessionId;
    SeekBar band1SeekBar;
    private ImageView eqIcon2;
    SeekBar band2SeekBar;
    private ImageView eqIcon3;
    SeekBar band3SeekBar;
    private ImageView eqIcon4;
    SeekBar band4SeekBar;
    private ImageView eqIcon5;
    SeekBar band5SeekBar;
    private ImageView eqIcon6;
    private ImageView eqIcon1;
    SeekBar bassBoostSeekBar;
    private ImageView eqIcon0;
    SeekBar reverbSeekBar;
    private ImageView eqIcon7;
    long pendingTime;
    /**
     * Drawer entries built once in onCreate; the drawer adapter itself is rebuilt from fresh lists
     * by refreshDrawerMenu and updateShuffleView.
     */
    private List<Map<String, Object>> menuItems;
    Bitmap albumBitmap;
    private TextView elapsedText;
    private boolean hasDpad;
    /**
     * Length of the current track in milliseconds from getDuration(), set by updateTrackInfo;
     * updateProgress fills the seek bar from the position only while this is above 0.
     */
    long trackDuration;
    /**
     * Jump size last sent to the service by seekBackward or seekForward; reset to 0 at each fresh
     * key press, so the first repeat whose jump exceeds 250 sends a seek.
     */
    long lastSeekStep;
    private RepeatiIView forwardView;
    private ImageView playButton;
    private RepeatiIView rewindView;
    private SeekBar progressSeek;
    Cursor cursor;
    private ImageView repeatButton;
    DrawerLayout drawerLayout;
    ImageView menuIcon;
    View anchorView;
    private EqualizerView equalizerView;
    EqualizerView activeEqualizer;
    View equalizerContainer;
    ImageView favoriteIcon;
    ImageView controlsPanel;
    private ImageView headerArt;
    /**
     * Picks the letter-key handler: 0 sends keys to handleDpadKey, any other value to
     * handleNumberKey. initGroups sets 1 and the slash key flips between 0 and 1.
     */
    private int keyMode;
    private View tabHighlight5;
    private View tabHighlight3;
    /**
     * Grid cell of the last key handleDpadKey matched, used to decide the step direction of the
     * next one; both fields become -1 after a key outside the grid.
     */
    private int selColumn;
    private int selRow;
    ListView drawerList;
    PlaylistAdapter playlistAdapter;
    /**
     * Runs on albumArtThread's looper, so art loading happens off the main thread; updateTrackInfo
     * sends it what=3 requests.
     */
    private AlbumArtHandler albumArtHandler;
    private AlbumArtWorkerThread albumArtThread;
    ImageView sideIcon;
    private TextView artistText;
    SeekBar loudnessSeekBar;
    ImageView panelIcon;
    /**
     * True between onStop and the next onResume; while it is set scheduleRefresh posts nothing,
     * which ends the refresh loop.
     */
    private boolean stopped;
    private View headerBar;
    List<Preset> presets;
    PopupWindow presetPopup;
    ListView presetList;
    ImageView presetSaveButton;
    TextView presetButton;
    private View tabHighlight1;
    ListView mainListView;
    SharedPreferences prefs;
    FrameLayout contentLayout;
    LinearLayout dragView;
    short currentPreset;
    FrameLayout popupFrame;
    SlidingUpPanelLayout slidingPanel;
    ImageView panelToggle;
    TextView hintText;
    TextView nowPlayingText;
    TextView infoTitle;
    TextView infoArtist;
    TextView infoAlbum;
    private ImageView shuffleButton;
    TabLayout tabLayout;
    ServiceToken musicToken;
    /**
     * Token from bindToService in onCreate and released in onDestroy; a null token makes onCreate
     * send message 2 to refreshHandler at once.
     */
    ServiceToken musicBinding;
    private TextView totalTimeText;
    private TextView titleView;
    private View tabHighlight4;
    private View tabHighlight2;
    ImageView controlsPanelToggle;
    View popupView;
    int indexA;
    int indexB;
    int indexC;
    int indexD;
    private View tabHighlight6;
    ArrayList<View> pageViews;
    TextView infoPath;
    TextView infoMimeType;
    ImageView popupCloseButton;
    Vibrator vibrator;
    PopupWindow visualizerPopup;
    VisualizerView visualizerView;
    TextView footerText;
    FrameLayout footerFrame;
    ImageView footerIcon;
    AdRequest adRequest;
    public ActivityGroupManager groupManager;
    int screenWidth;
    String[] labels;
    ViewPager viewPager;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    SeekBar virtualizerSeekBar;
    PresetStore presetStore;
    public int viewMode = 1;
    boolean adShown = false;
    boolean fullscreenAdShown = false;
    NativeAd nativeAd = null;
    boolean adLoaded = false;
    /**
     * Remote playback interface; it is null at construction and is cleared again in onDestroy, and
     * the methods below test it before their remote calls.
     */
    IPlaybackService playbackService = null;
    /**
     * True while the drag view's content is shown detached in popupFrame; Back docks it again and
     * clears this, and while it is set with the panel expanded updatePlayState also drives
     * SPlayBrerActivity's equalizer.
     */
    boolean dragViewDetached = false;
    boolean controlsShown = false;
    boolean popupControlsShown = false;
    boolean isCustomPreset = false;
    boolean ready = false;
    /**
     * Set once a held seek key has repeated; onKeyUp then finishes the seek with a final call
     * instead of treating the press as a tap.
     */
    private boolean seeking = false;
    /**
     * Position captured when a seek key goes down; jumps are measured from it, it shifts by a
     * track length when a seek crosses a track boundary, and onKeyUp sets it to -1 after a held
     * seek.
     */
    private long seekBase = 0L;
    /**
     * Target of a seek still being held; updateProgress shows it instead of the service position.
     * -1 means there is none.
     */
    long pendingSeekPos = -1L;
    /**
     * True from onResume until onPause.
     */
    boolean isForeground = false;
    boolean hasStarted = false;
    /**
     * Loaded from preferences in onCreate with a default of true and kept current by
     * onSharedPreferenceChanged, like vibrationEnabled below.
     */
    boolean slideRightToBack = true;
    /**
     * Set after the drawer opens preferences; a request-34 result clears it and opens preferences
     * again.
     */
    private boolean returnFromPrefs = false;
    /**
     * When set, a request-34 result clears it and opens the preset popup; this check runs before
     * the returnFromPrefs one.
     */
    boolean showPopupOnResult = false;
    boolean vibrationEnabled = false;
    int[] bandLevels = new int[5];
    float touchOffset = 0.0F;
    int selectedIndex = 0;
    /**
     * Selects which page's static equalizer updatePlayState animates (pages 0 to 2); onDestroy
     * saves it under "pagerIndex".
     */
    int pagerIndex = 0;
    /**
     * While true, onActivityResult ignores request 34.
     */
    private boolean starting = false;
    boolean initDone = false;
    Handler handler = new Handler();
    private long lastTick = 0L;
    /**
     * Posted once from onCreate through handler.
     */
    Runnable updateRunnable = new PlayActiUpdater(this);
    String pendingPath = "";
    static String browserTitle;
    static String currentPresetName;
    View cachedView;
    TextView bandLabel1, bandLabel2, bandLabel3, bandLabel4, bandLabel5;
    int bassBoostPosition, virtualizerPosition, loudnessPosition, reverbPosition;

    /**
     * Three rows of ten key codes laid out like a QWERTY keyboard and indexed [row][column];
     * handleDpadKey scans all of it, handleNumberKey only row 0.
     */
    private final int[][] playerGrid = {
            {KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_T,
                    KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_P},
            {KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_G,
                    KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_J, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_DEL},
            {KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_V, KeyEvent.KEYCODE_B,
                    KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_PERIOD,
                    KeyEvent.KEYCODE_ENTER}};

    /**
     * Registered by registerCommandReceiver for the app's command actions and unregistered in
     * onDestroy.
     */
    BroadcastReceiver commandReceiver = new CommandReceiver(this);

    private Handler messageHandler = new MessageHandler(this);

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);

    View.OnClickListener visualizerClick = new VisualizerClickListener(this);

    private View.OnClickListener slideClick = new SlideClickListener(this);

    private View.OnClickListener shuffleClick = new ShuffleClickListener(this);

    private View.OnClickListener repeatClick = new RepeatClickListener(this);

    private View.OnClickListener playClick = new PlayClickListener(this);

    private View.OnClickListener rewindClick = new RewindClickListener(this);

    private View.OnClickListener forwardClick = new ForwardClickListener(this);

    /**
     * Both hold listeners are attached in setListeners with a 260 ms repeat interval.
     */
    private RepeatHoldListener rewindHold = new RewindHoldListener(PlayActi.this);

    private RepeatHoldListener forwardHold = new ForwardHoldListener(PlayActi.this);

    /**
     * Passed to bindToService in onCreate.
     */
    private ServiceConnection serviceConnection = new ServiceConnectionImpl(this);

    ServiceConnection musicServiceConnection = new PlayActiServiceConnection(this);

    /**
     * Carries the refresh loop as message 1 through scheduleRefresh, is sent message 2 when
     * binding fails, and runs the delayed refresh after a request-101 result.
     */
    final Handler refreshHandler = new AdHandler(this);

    /**
     * Registered in onCreate for the play state, metadata and sleep timer change broadcasts;
     * unregistered in onDestroy.
     */
    private BroadcastReceiver stateReceiver = new MusicStateReceiver(this);

    View.OnTouchListener visualizerTouch = new PanelTouchListener(this);

    /**
     * Receives message 1 3000 ms after scheduleHide; cancelHide removes it.
     */
    Handler hideHandler = new HideHandler(this);

    Handler postHandler = new Handler();

    /**
     * Posted to postHandler at the end of onCreate.
     */
    Runnable postRunnable = new LayoutWaiter(this);

    /**
     * One Toast reused by showToast.
     */
    private Toast toast;

    public static String currentTitle;

    /**
     * Static reference to the live activity, set first in onCreate and cleared in onDestroy.
     */
    public static PlayActi instance;

    /**
     * Updates the shuffle button icon according to current mode.
     */
    final void updateShuffleView() {
        // Without a connected service neither the icon nor the drawer changes.
        if (playbackService != null) {
            try {
                // 2 has its own icon, and any value other than 0 and 2 shows shuffle as on. The
                // drawer is rebuilt from the current mode.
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

                // The drawer needs rebuilding because its first entry's icon depends on whether
                // the shuffle mode is 2.
                List<Map<String, Object>> items = buildMenuItems();

                String[] columns = new String[]{"title", "img"};
                drawerList.setAdapter(new SimpleAdapter(PlayActi.this,
                        items, R.layout.menu_item2, columns,
                        new int[]{R.id.title, R.id.img}));
                drawerList.invalidate();

            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Updates the play button and equalizer animations according to the playback state.
     */
    final void updatePlayState() {
        try {
            updateShuffleView();

            // Pages 0 to 2 each expose a static equalizer; for pagerIndex 3 or 4 activeEqualizer
            // keeps whatever it held before.
            switch (pagerIndex) {
                case 0:
                    this.activeEqualizer = TrackActi.equalizerView;
                    break;
                case 1:
                    this.activeEqualizer = ArtActi.equalizerView;
                    break;
                case 2:
                    this.activeEqualizer = AlbumActi.equalizerView;
                    break;
            }

            // When isPlaying() is true the button takes the equalizer drawable and the animations
            // run; otherwise they stop. The panel toggle image only changes while the panel is
            // collapsed.
            if ((playbackService != null) && (playbackService.isPlaying())) {
                // The same isPlaying() answer drives the play button, the inline equalizer and the
                // current page's equalizer together, so they stay in step.
                playButton.setImageResource(R.drawable.perm_group_player_equalizer);
                equalizerView.startAnimation();

                if (activeEqualizer != null) {
                    activeEqualizer.startAnimation();
                }

                if (!slidingPanel.isPanelExpanded()) {
                    panelToggle.setImageResource(R.drawable.fancy_equalizer);
                } else if (dragViewDetached) {
                    SPlayBrerActivity.equalizerView.startAnimation();
                }
            } else {
                playButton.setImageResource(R.drawable.perm_group_player_play);
                equalizerView.stopAnimation();

                if (slidingPanel.isPanelExpanded() && dragViewDetached) {
                    SPlayBrerActivity.equalizerView.stopAnimation();
                }

                if (activeEqualizer != null) {
                    activeEqualizer.stopAnimation();
                }

                if (!slidingPanel.isPanelExpanded()) {
                    panelToggle.setImageResource(R.drawable.fancy_equalizer1);
                }
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Updates the position indicators from the current playback position.
     *
     * @return The determined delay for the callback.
     */
    final long updateProgress() {
        long delay;
        // Half a second is returned when there is no service or a remote call fails.
        delay = 500L;

        if (playbackService != null) {
            try {
                long playPosition;
                // While a seek key is held, pendingSeekPos is shown so the bar follows the target
                // before the service catches up.
                if (pendingSeekPos < 0) {
                    playPosition = playbackService.getPosition();
                } else {
                    playPosition = pendingSeekPos;
                }

                // Progress is in thousandths because initGroups sets the bar's max to 1000:
                // position 60,000 of 240,000 gives 250. Without a known length the bar is filled
                // and the time shows dashes.
                if ((playPosition >= 0) && (trackDuration > 0)) {
                    elapsedText.setText(MusicUtils.formatDuration(this, playPosition / 1000));
                    progressSeek.setProgress((int) (1000L * playPosition
                            / trackDuration));
                } else {
                    elapsedText.setText("--:--");
                    progressSeek.setProgress(1000);
                }

                // return the time until the next update
                delay = (1000 - (playPosition % 1000));
                // The delay lands on the next whole second of position: at 12,345 it is 655. A
                // negative position gives more than 1000, since Java's remainder keeps the sign:
                // -1 gives 1001.
                int width = progressSeek.getWidth();
                if (width == 0) {
                    // A bar not yet laid out reports width 0; 320 is used then so the division
                    // below never divides by zero.
                    width = 320;
                }
                // spf is milliseconds of track per pixel. With 200,000 ms on a 400-pixel bar it is
                // 500, below 655, so the delay becomes 500 and the thumb moves about a pixel per
                // update; 600,000 ms on 320 pixels gives 1875, so the 655 stays.
                long spf = trackDuration / width; // pixel resolution
                if (spf > delay) {
                    // the time to the next second stays the delay
                } else if (spf < 20) {
                    delay = 20; // 50 updates/sec is plenty
                } else {
                    delay = spf;
                }
            } catch (RemoteException ignored) {
            }
        }
        return delay;
    }

    /**
     * Updates the displayed track metadata text views.
     */
    final void updateTrackInfo() {
        // Returns without touching any view until the service is connected.
        if (playbackService == null) return;

        try {
            String path = playbackService.getPath();
            if (path == null) {
                // we aren't playing anything
                return;
            }

            // Any playing path hides the placeholder text view.
            if (nowPlayingText.getVisibility() == View.VISIBLE) {
                nowPlayingText.setVisibility(View.GONE);
            }

            long libId = playbackService.getAudioId();

            if (libId < 0
                    && path.toLowerCase().startsWith("http://")) {
                ((View) artistText.getParent()).setVisibility(View.INVISIBLE);

                titleView.setText(path);
                // Removing pending what=3 messages first leaves only the newest art request in the
                // worker's queue, so quick track changes do not load art for tracks already gone.
                albumArtHandler.removeMessages(3);
                albumArtHandler.obtainMessage(3, new AlbumArtRequest(-1, -1)).sendToTarget();
            } else {
                // we aren't streaming
                ((View) artistText.getParent()).setVisibility(View.VISIBLE);
                String artist = playbackService.getArtistName();
                // The literal "<unknown>" from the service is replaced by the localized name.
                if ("<unknown>".equals(artist)) {
                    artist = getString(R.string.unknown_artist_name);
                }

                artistText.setText(artist);
                String albumName = playbackService.getAlbumName();
                long albumId = playbackService.getCurrentAlbumId();
                // An unknown album name makes the art request carry album id -1.
                if ("<unknown>".equals(albumName)) {
                    getString(R.string.unknown_album_name);
                    albumId = -1;
                }

                titleView.setText(playbackService.getTitle());
                // Same single-request rule as in the streaming branch.
                albumArtHandler.removeMessages(3);
                albumArtHandler.obtainMessage(3, new AlbumArtRequest(albumId, libId)).sendToTarget();
            }

            // trackDuration is read from getDuration(); updateProgress divides by it.
            // formatDuration is given seconds.
            trackDuration = playbackService.getDuration();
            totalTimeText.setText(MusicUtils.formatDuration(this, trackDuration / 1000));

            // The favorite icon is touched only when a favorites list exists, that is, its id is
            // not -1.
            if (MusicUtils.getFavoritesId() != -1) {
                if (playbackService.hasTrack(MusicUtils.getFavoritesId())) {
                    favoriteIcon.setImageResource(R.drawable.ic_favorite);
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_not_favorite);
                }
            }
        } catch (RemoteException ex) {
            // A failed remote call closes the player.
            finish();
        }
    }

    /**
     * Hides the playback controls and the visualizer close button.
     */
    final void hideControls() {
        // Each part is faded out only if still visible, so calling this again changes nothing.
        if (controlsPanel.getVisibility() == View.VISIBLE) {
            Animation controlsAnim = AnimationUtils.loadAnimation(this, R.anim.player_opacity_out);

            controlsPanel.startAnimation(controlsAnim);
            controlsPanelToggle.startAnimation(controlsAnim);

            controlsPanel.setVisibility(View.GONE);
            controlsPanelToggle.setVisibility(View.GONE);
            findViewById(R.id.controlspanel_label).setVisibility(View.GONE);
            findViewById(R.id.controlsPanelToggle_label).setVisibility(View.GONE);

            controlsShown = false;
        }

        // The popup close button is handled only while the visualizer popup is showing.
        if ((visualizerPopup != null) && (visualizerPopup.isShowing())) {
            if (popupCloseButton.getVisibility() == View.VISIBLE) {
                Animation controlsAnim = AnimationUtils.loadAnimation(this,
                        R.anim.player_opacity_out);

                popupCloseButton.startAnimation(controlsAnim);
                popupCloseButton.setVisibility(View.GONE);
                ((View) popupCloseButton.getParent()).findViewById(R.id.popupclose_label).setVisibility(View.GONE);
                popupControlsShown = false;
            }
        }
    }

    /**
     * Searches the media provider's audio search path for filter. Without a handler the cursor is
     * returned at once; with one, startQuery runs in the background with token 0, the cursor goes
     * to the handler and null is returned. A null filter searches for the empty string.
     */
    private Cursor queryTracks(AsyncQueryHandler queryHandler, String filter) {
        if (filter == null) {
            filter = "";
        }
        String[] columns = new String[7];
        columns[0] = "_id";
        columns[1] = "mime_type";
        columns[2] = "artist";
        columns[3] = "album";
        columns[4] = "title";
        columns[5] = "data1";
        columns[6] = "data2";
        // The filter is URI-decoded and appended as the last path segment before parsing.
        Uri searchUri = Uri.parse("content://media/external/audio/search/fancy/" + Uri.decode(filter));
        if (queryHandler == null) {
            return MusicUtils.query(this, searchUri, columns, null, null, null);
        }
        queryHandler.startQuery(0, null, searchUri, columns, null, null, null);
        return null;
    }

    /**
     * Formats milliseconds as HH:mm:ss in GMT so no local offset is added: 5,400,000 gives
     * 01:30:00. A value of a day or more wraps, since only the hour of the day is printed.
     */
    private String formatTime(long l) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(Long.valueOf(l));
    }

    /**
     * Drives a held rewind key: repeatCount 0 records the start, positive counts move the target
     * back by a jump that grows with hold time, and -1 from onKeyUp sends the final seek and
     * clears the shown target. delta is how long the key has been down, in milliseconds.
     */
    void seekBackward(int repeatCount, long delta) {
        if (this.playbackService == null) {
            return;
        }
        // A fresh press only records where the seek starts; nothing is sent yet.
        if (repeatCount == 0) {
            try {
                this.seekBase = this.playbackService.getPosition();
                this.lastSeekStep = 0L;
                this.seeking = false;
            } catch (RemoteException e) {
            }
            return;
        }
        this.seeking = true;
        // Hold time maps to jump size: 2,000 ms gives 20,000 and 6,000 ms gives 50,000 + 1,000 ×
        // 40 = 90,000. Both formulas give 50,000 at 5,000 ms, so the jump grows without a step and
        // then four times faster.
        if (delta < 5000L) {
            delta *= 10L;
        } else {
            delta = 50000L + (delta - 5000L) * 40L;
        }
        long newPosition = this.seekBase - delta;
        // Going past the start moves to the previous track. Both the start point and the target
        // are shifted by that track's length, read after prev(). Example: base 3,000, jump
        // 20,000 and a previous track of 180,000 give a target of 163,000.
        if (newPosition < 0L) {
            try {
                this.playbackService.prev();
                long duration = this.playbackService.getDuration();
                this.seekBase += duration;
                newPosition += duration;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // The service is only told to seek once the jump has grown by more than 250 since the last
        // one sent, which keeps auto-repeat from flooding it. A negative repeat count (key
        // release) always sends. seek is called with the target position on every seek path
        // in this class.
        if ((delta - this.lastSeekStep > 250L) || (repeatCount < 0)) {
            try {
                this.playbackService.seek(newPosition);
                this.lastSeekStep = delta;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // During a hold the bar shows the target; after release it goes back to the service
        // position.
        if (repeatCount >= 0) {
            this.pendingSeekPos = newPosition;
        } else {
            this.pendingSeekPos = -1L;
        }
        updateProgress();
    }

    /**
     * Clears all six tab highlights, then marks the one numbered 1 to 6; any other number leaves
     * none marked. The Short is unboxed by the switch, so null throws NullPointerException.
     */
    void highlightTab(Short tabIndex) {
        this.tabHighlight5.setBackgroundColor(0);
        this.tabHighlight4.setBackgroundColor(0);
        this.tabHighlight3.setBackgroundColor(0);
        this.tabHighlight2.setBackgroundColor(0);
        this.tabHighlight1.setBackgroundColor(0);
        this.tabHighlight6.setBackgroundColor(0);

        switch (tabIndex) {
            case 1:
                this.tabHighlight1.setBackgroundResource(R.drawable.tab_highlight);
                break;
            case 2:
                this.tabHighlight2.setBackgroundResource(R.drawable.tab_highlight);
                break;
            case 3:
                this.tabHighlight3.setBackgroundResource(R.drawable.tab_highlight);
                break;
            case 4:
                this.tabHighlight4.setBackgroundResource(R.drawable.tab_highlight);
                break;
            case 5:
                this.tabHighlight5.setBackgroundResource(R.drawable.tab_highlight);
                break;
            case 6:
                this.tabHighlight6.setBackgroundResource(R.drawable.tab_highlight);
                break;
            default:
                break;
        }
    }

    // Seeks a little forward or backward depending on where the pressed key lies on the keyboard grid
    private boolean handleDpadKey(int keyCode) {
        // direction stays 0 unless a grid key is matched, and that path returns inside the loop.
        int direction = 0;
        if (this.playbackService != null) {
            for (int column = 0; column < 10; column++) {
                for (int row = 0; row < 3; row++) {
                    if (this.playerGrid[row][column] == keyCode) {
                        // The step direction comes from the move since the previous key. Right
                        // along the top row or left along the bottom row steps forward, the
                        // reverse steps back; up steps forward in columns 0 to 4 and back in 5 to
                        // 9, down the opposite. W then E gives +1; Q after a reset (row -1) counts
                        // as moving down on the left, so -1; moves along the middle row and
                        // repeats of one key give 0.
                        if ((column != this.selColumn) || (row != this.selRow)) {
                            if ((row == 0) && (this.selRow == 0) && (column > this.selColumn)) {
                                direction = 1;
                            } else if ((row == 0) && (this.selRow == 0) && (column < this.selColumn)) {
                                direction = -1;
                            } else if ((row == 2) && (this.selRow == 2) && (column > this.selColumn)) {
                                direction = -1;
                            } else if ((row == 2) && (this.selRow == 2) && (column < this.selColumn)) {
                                direction = 1;
                            } else if ((row < this.selRow) && (column <= 4)) {
                                direction = 1;
                            } else if ((row < this.selRow) && (column >= 5)) {
                                direction = -1;
                            } else if ((row > this.selRow) && (column <= 4)) {
                                direction = -1;
                            } else if ((row > this.selRow) && (column >= 5)) {
                                direction = 1;
                            }
                        }
                        // The new cell becomes the reference for the next key.
                        this.selColumn = column;
                        this.selRow = row;
                        try {
                            // Each grid key seeks by direction × 5 from the current position; the
                            // key is consumed even when direction is 0 or the remote call fails.
                            this.playbackService.seek(this.playbackService.getPosition() + direction * 5);
                        } catch (RemoteException e) {
                        }
                        updateProgress();
                        return true;
                    }
                }
            }
            // A key outside the grid forgets the reference cell and returns false, so onKeyDown
            // goes on to its switch.
            this.selColumn = -1;
            this.selRow = -1;
            return direction != 0;
        }
        // Without a service false is returned as well.
        return direction != 0;
    }

    /**
     * Forward counterpart of seekBackward with the same repeat-count protocol, jump growth and 250
     * threshold.
     */
    final void seekForward(int repeatCount, long delta) {
        if (this.playbackService == null) {
            return;
        }
        if (repeatCount == 0) {
            try {
                this.seekBase = this.playbackService.getPosition();
                this.lastSeekStep = 0L;
                this.seeking = false;
            } catch (RemoteException e) {
            }
            return;
        }
        this.seeking = true;
        if (delta < 5000L) {
            delta *= 10L;
        } else {
            delta = 50000L + (delta - 5000L) * 40L;
        }
        long newPosition = this.seekBase + delta;
        // Passing the end skips to the next track and shifts both values by the current track's
        // length, read before skip(). Base 170,000, jump 20,000 and length 180,000 give a target
        // of 190,000, which becomes 10,000, with the base at -10,000.
        try {
            long duration = this.playbackService.getDuration();
            if (newPosition >= duration) {
                this.playbackService.skip();
                this.seekBase -= duration;
                newPosition -= duration;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if ((delta - this.lastSeekStep > 250L) || (repeatCount < 0)) {
            try {
                this.playbackService.seek(newPosition);
                this.lastSeekStep = delta;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (repeatCount >= 0) {
            this.pendingSeekPos = newPosition;
        } else {
            this.pendingSeekPos = -1L;
        }
        updateProgress();
    }

    /**
     * Keeps at most one refresh message (what=1) queued: any pending one is removed before the new
     * one is sent after delay. Once onStop has set stopped nothing is posted until onResume
     * schedules again.
     */
    void scheduleRefresh(long delay) {
        if (!this.stopped) {
            Message message = this.refreshHandler.obtainMessage(1);
            this.refreshHandler.removeMessages(1);
            this.refreshHandler.sendMessageDelayed(message, delay);
            return;
        }
    }

    /**
     * silent suppresses the toast; the remote mode change and icon update happen either way.
     */
    void toggleShuffle(boolean silent) {
        if (this.playbackService == null) {
            return;
        }
        try {
            int shuffleMode = this.playbackService.getShuffleMode();
            // getShuffleMode() reports the shuffle mode: 0 off, 1 or 2 on; any other value is logged and
            // left alone. Turning shuffle on while repeat mode is 1 moves repeat to 2, since
            // cycleRepeat keeps mode 1 and shuffle apart.
            if (shuffleMode == 0) {
                this.playbackService.setShuffleMode(1);
                if (this.playbackService.getRepeat() == 1) {
                    this.playbackService.setRepeatMode(2);
                    updateRepeatIcon();
                }
                if (!silent) {
                    showToast(R.string.shuffle_on_notif);
                }
            } else if ((shuffleMode == 1) || (shuffleMode == 2)) {
                this.playbackService.setShuffleMode(0);
                if (!silent) {
                    showToast(R.string.shuffle_off_notif);
                }
            } else {
                Log.e("MediaPlaybackActivity", "Invalid shuffle mode: " + shuffleMode);
            }
            // updateShuffleView rereads the mode, so the icon and drawer show what the service now
            // reports.
            updateShuffleView();
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Each of the ten top-row grid keys jumps to its index in tenths of the track: the third (i =
     * 2) on a 200,000 ms track seeks to 200,000 × 20 / 100 = 40,000. Other keys, or no service,
     * return false.
     */
    private boolean handleNumberKey(int keyCode) {
        if (this.playbackService == null) {
            return false;
        }
        for (int i = 0; i < 10; i++) {
            if (this.playerGrid[0][i] == keyCode) {
                try {
                    long position = this.playbackService.getDuration()
                            * (i * 100 / 10) / 100L;
                    this.playbackService.seek(position);
                } catch (RemoteException e) {
                }
                updateProgress();
                return true;
            }
        }
        return false;
    }

    private boolean isNavFocused() {
        boolean focused = false;
        // Only dpad devices qualify, so without a dpad the left and right key paths never seek.
        if ((this.hasDpad) && ((this.rewindView.isFocused()) || (this.forwardView.isFocused()) || (this.playButton.isFocused()))) {
            focused = true;
        }
        return focused;
    }

    /**
     * Creates a new interstitial for the screen placement id, attaches a listener built with this
     * activity and starts loading; the load result is reported to that listener.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_screen_id_music));
        interstitialAd.setAdListener(new FacebookInterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Does nothing when no interstitial is held.
     */
    public static void destroyInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * Routes the app's command actions for track navigation, the playback viewer, the home tile,
     * the sleep timer, party shuffle and stop to commandReceiver until onDestroy unregisters it.
     */
    private void registerCommandReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org.norbefen.walk.music.GotoTrack");
        intentFilter.addAction("org.norbefen.walk.music.GotoFolderTrack");
        intentFilter.addAction("org.norbefen.walk.music.GotoTrackEdit");
        intentFilter.addAction("org.norbefen.walk.music.gotoback");
        intentFilter.addAction("org.norbefen.walk.music.OPEN_PLAYBACK_VIEWER");
        intentFilter.addAction("org.norbefen.walk.music.updatehometile");
        intentFilter.addAction("org.norbefen.walk.music.sleeptimer");
        intentFilter.addAction("org.norbefen.walk.music.partyshuffle");
        intentFilter.addAction("org.norbefen.walk.music.stop");
        registerReceiver(this.commandReceiver, intentFilter);
    }

    /**
     * Rebuilds the drawer adapter from fresh entries so the icons and sleep timer text show the
     * current state.
     */
    final void refreshDrawerMenu() {
        List<Map<String, Object>> items = buildMenuItems();

        String[] columns = new String[]{"title", "img"};
        drawerList.setAdapter(new SimpleAdapter(PlayActi.this,
                items, R.layout.menu_item2, columns,
                new int[]{R.id.title, R.id.img}));
        drawerList.invalidate();
    }

    /**
     * Returns three entries in a fixed order, party shuffle, sleep timer and preferences, matching
     * the positions onItemClick handles. Only the party shuffle icon differs: on when the service
     * reports mode 2, off otherwise or without a service. A remote failure returns null.
     */
    final List<Map<String, Object>> buildMenuItems() {

        List<Map<String, Object>> items = new ArrayList<>();
        Resources resources = getResources();

        Map<String, Object> map = new HashMap<>();
        map.put("title", resources.getString(R.string.party_shuffle));
        try {
            if (playbackService != null && playbackService.getShuffleMode() == 2) {
                map.put("img", R.drawable.ic_party_shuffle);
                items.add(map);

                map = new HashMap<>();
                // The sleep timer title carries the formatted time only when sleepTimerTime is not
                // 0; the icon follows sleepTimerActive.
                if (PlaybackService.sleepTimerTime != 0) {
                    map.put("title", resources.getString(R.string.sleeptimer) +
                            "    " + formatTime(PlaybackService.sleepTimerTime));
                } else {
                    map.put("title", resources.getString(R.string.sleeptimer));
                }

                if (PlaybackService.sleepTimerActive) {
                    map.put("img", R.drawable.sleep_timer_active);
                } else {
                    map.put("img", R.drawable.sleep_timer);
                }
                items.add(map);

                map = new HashMap<>();
                map.put("title", resources.getString(R.string.preferences));
                map.put("img", R.drawable.ic_prefs);
                items.add(map);
            } else {
                map.put("img", R.drawable.ic_party_shuffle_off);
                items.add(map);

                map = new HashMap<>();
                if (PlaybackService.sleepTimerTime != 0) {
                    map.put("title", resources.getString(R.string.sleeptimer) +
                            "    " + formatTime(PlaybackService.sleepTimerTime));
                } else {
                    map.put("title", resources.getString(R.string.sleeptimer));
                }

                if (PlaybackService.sleepTimerActive) {
                    map.put("img", R.drawable.sleep_timer_active);
                } else {
                    map.put("img", R.drawable.sleep_timer);
                }
                items.add(map);

                map = new HashMap<>();
                map.put("title", resources.getString(R.string.preferences));
                map.put("img", R.drawable.ic_prefs);
                items.add(map);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            items = null;
        }
        return items;
    }

    /**
     * Same three entries without any service call, with the party shuffle icon always on;
     * onItemClick uses it right after broadcasting the party shuffle action.
     */
    private List<Map<String, Object>> buildPartyMenuItems() {

        List<Map<String, Object>> items = new ArrayList<>();
        Resources resources = getResources();

        Map<String, Object> map = new HashMap<>();
        map.put("title", resources.getString(R.string.party_shuffle));
        map.put("img", R.drawable.ic_party_shuffle);

        items.add(map);

        map = new HashMap<>();
        if (PlaybackService.sleepTimerTime == 0) {
            map.put("title", resources.getString(R.string.sleeptimer));
        } else {
            map.put("title", resources.getString(R.string.sleeptimer) +
                    "    " + formatTime(PlaybackService.sleepTimerTime));
        }

        if (PlaybackService.sleepTimerActive) {
            map.put("img", R.drawable.sleep_timer_active);
        } else {
            map.put("img", R.drawable.sleep_timer);
        }
        items.add(map);

        map = new HashMap<>();
        map.put("title", resources.getString(R.string.preferences));
        map.put("img", R.drawable.ic_prefs);
        items.add(map);

        return items;
    }

    /**
     * Adds a bar renderer in a fixed blue; its last argument is true only while the visualizer
     * popup is showing.
     */
    private void applyBarVisualizer() {
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(2f);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.rgb(0, 138, 252));

        BarRenderer barRenderer = (visualizerPopup != null) && visualizerPopup.isShowing() ? new BarRenderer(2, linePaint, true) : new BarRenderer(2, linePaint, false);
        visualizerView.addRenderer(barRenderer);

        return;
    }

    /**
     * The LIGHTEN transfer mode keeps the brighter color where strokes overlap, so overlapping
     * flames brighten rather than cover each other.
     */
    private void applyFireVisualizer() {
        Paint paintTopic = new Paint();
        paintTopic.setStrokeWidth(8f);
        paintTopic.setAntiAlias(true);
        paintTopic.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        paintTopic.setColor(Color.argb(255, 222, 92, 143));

        FireRenderer fireRender = new FireRenderer(paintTopic, 32, true);
        visualizerView.addRenderer(fireRender);

        return;
    }

    /**
     * Adds a single line renderer with a 3-pixel pink stroke.
     */
    private void applyLineVisualizer() {
        Paint lineFlashPaint = new Paint();
        lineFlashPaint.setStrokeWidth(3f);
        lineFlashPaint.setAntiAlias(true);
        lineFlashPaint.setColor(Color.argb(255, 222, 92, 143));

        LineVisualizerRenderer lineRenderer = new LineVisualizerRenderer(lineFlashPaint, true);
        visualizerView.addRenderer(lineRenderer);

        return;
    }

    /**
     * Passes two paints to the dual-line renderer: a thin translucent blue line and a thick,
     * mostly opaque white one.
     */
    private void applyDualLineVisualizer() {
        Paint lineFlashPaint = new Paint();
        lineFlashPaint.setStrokeWidth(1f);
        lineFlashPaint.setAntiAlias(true);
        lineFlashPaint.setColor(Color.argb(88, 0, 128, 255));

        Paint flashPaint = new Paint();
        flashPaint.setStrokeWidth(5f);
        flashPaint.setAntiAlias(true);
        flashPaint.setColor(Color.argb(188, 255, 255, 255));

        DualLineVisualizerRenderer mVisualizerRender = new DualLineVisualizerRenderer(lineFlashPaint, flashPaint, true);
        visualizerView.addRenderer(mVisualizerRender);

        return;
    }

    /**
     * Toggles the playback state between "playing" and "paused".
     */
    final void togglePlaybackState() {
        // Pauses when the service reports playing and plays otherwise, then redraws progress and
        // the play button at once instead of waiting for the next tick; a remote failure skips the
        // redraw.
        try {
            if ((playbackService != null)) {
                if (playbackService.isPlaying()) {

                    playbackService.pausePlayback();
                } else {
                    playbackService.play();
                }

                updateProgress();
                updatePlayState();
            }
        } catch (RemoteException e) {
            return;
        }
    }

    /**
     * Each step shows a toast naming the new mode before the icon is redrawn.
     */
    final void cycleRepeat() {
        if (this.playbackService == null) {
            return;
        }
        try {
            int repeatMode = this.playbackService.getRepeat();
            // getRepeat() reports the repeat mode, cycled 0 → 2 → 1 → 0. Entering mode 1 turns
            // shuffle off; toggleShuffle does the reverse, so this class never leaves both on.
            if (repeatMode == 0) {
                this.playbackService.setRepeatMode(2);
                showToast(R.string.repeat_all_notif);
            } else if (repeatMode == 2) {
                this.playbackService.setRepeatMode(1);
                if (this.playbackService.getShuffleMode() != 0) {
                    this.playbackService.setShuffleMode(0);
                    updateShuffleView();
                }
                showToast(R.string.repeat_current_notif);
            } else {
                this.playbackService.setRepeatMode(0);
                showToast(R.string.repeat_off_notif);
            }
            updateRepeatIcon();
        } catch (RemoteException e) {
        }
    }

    /**
     * Plays the URI the activity was started with, if any: a file URI is opened by its path, any
     * other scheme by the full URI string, after current playback is stopped.
     */
    final void playFromIntent() {
        if (this.playbackService == null) {
            return;
        }
        Uri uri = getIntent().getData();
        if ((uri != null) && (uri.toString().length() > 0)) {
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            try {
                this.playbackService.stopPlayback();
                this.playbackService.openFile(path);
                // An empty replacement intent has no data, so a later call does not reopen the
                // same file.
                setIntent(new Intent());
            } catch (Exception e) {
                Log.d("MediaPlaybackActivity", "couldn't start playback: " + e);
            }
        }
        // Runs even without a URI, so a call also refreshes the display and restarts the refresh
        // loop.
        updateTrackInfo();
        long delay = updateProgress();
        scheduleRefresh(delay);
    }

    /**
     * Mode 1 shows repeat-once, 2 repeat-all, and any other value the off icon.
     */
    final void updateRepeatIcon() {
        if (this.playbackService == null) {
            return;
        }
        try {
            switch (this.playbackService.getRepeat()) {
                case 1:
                    this.repeatButton.setImageResource(R.drawable.ic_mp_repeat_once_btn);
                    break;
                case 2:
                    this.repeatButton.setImageResource(R.drawable.ic_mp_repeat_all_btn);
                    break;
                default:
                    this.repeatButton.setImageResource(R.drawable.ic_mp_repeat_off_btn);
                    break;
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * The Toast is created on first use and reused, so a new message replaces the text of the same
     * toast.
     */
    private void showToast(int resid) {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        toast.setText(resid);
        toast.show();
    }

    /**
     * Builds, but does not show, a full-screen popup holding a new visualizer view linked to
     * audioSessionId, after releasing any earlier visualizer. The close button starts visible and
     * fades with the long animation, and the hide timer is restarted.
     */
    final void showVisualizerPopup() {
        visualizerPopup = null;

        LayoutInflater layoutInflater = getLayoutInflater();
        View visualizerLayout = layoutInflater.inflate(R.layout.lay_visualizer2, null);

        if (visualizerView != null) {

            this.visualizerView.release();
            this.visualizerView = null;
        }

        this.visualizerView = ((VisualizerView) visualizerLayout.findViewById(R.id.visualizer));
        try {
            // A failed link (IllegalStateException) is ignored and the view stays unlinked.
            this.visualizerView.link(audioSessionId);
        } catch (IllegalStateException e) {
        }
        changeVisualizer(null);

        this.visualizerView.setOnClickListener(this.visualizerClick);
        this.visualizerView.setOnTouchListener(this.visualizerTouch);

        this.popupCloseButton = ((ImageView) visualizerLayout.findViewById(R.id.popupclose));
        this.popupCloseButton.setOnClickListener(new PopupDismissClickListener(this));
        this.popupCloseButton.setVisibility(View.VISIBLE);
        this.popupControlsShown = true;

        Animation controlsAnim = AnimationUtils.loadAnimation(this, R.anim.player_opacity_out_long);
        this.popupCloseButton.startAnimation(controlsAnim);

        // Cancelling before scheduling keeps a single hide message queued, due 3000 ms from now.
        cancelHide();
        scheduleHide();

        this.visualizerPopup = new PopupWindow(visualizerLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.visualizerPopup.setOutsideTouchable(true);
        // A background drawable is set so outside touches and Back can dismiss the popup, which
        // PopupWindow needs on older platform versions.
        this.visualizerPopup.setBackgroundDrawable(new BitmapDrawable());
        this.visualizerPopup.setFocusable(true);
        this.visualizerPopup.setOnDismissListener(new VisualizerDismissListener(this));
        this.visualizerPopup.setAnimationStyle(R.style.VisualizerPopupAnimation);
    }

    /**
     * A call from a view (a click) first advances the shared mode 0→1→2→3→0; a null view reapplies
     * the current one. Each mode clears the renderers before adding one (0 bars, 1 fire, 2 dual
     * line, 3 line), so exactly one is active; a mode outside 0 to 3 changes nothing.
     */
    public void changeVisualizer(View view) {

        if (view != null) {
            try {
                PlaybackService.visualizerMode++;
                PlaybackService.visualizerMode = (PlaybackService.visualizerMode % 4);
            } catch (Exception ignored) {
                return;
            }
        }

        switch (PlaybackService.visualizerMode) {
            case 0:
                this.visualizerView.clearRenderers();
                applyBarVisualizer();
                return;
            case 1:
                this.visualizerView.clearRenderers();
                applyFireVisualizer();
                return;
            case 2:
                this.visualizerView.clearRenderers();
                applyDualLineVisualizer();
                return;
            case 3:
                this.visualizerView.clearRenderers();
                applyLineVisualizer();
                return;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean flag = false;
        // Only the release of Back is handled here; its press and every other key go to super.
        // With the panel collapsed, an open drawer is closed, otherwise viewState decides. With
        // the panel expanded, a detached drag view is docked again, otherwise the panel collapses.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (!slidingPanel.isPanelExpanded()) {
                if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    // viewState -1 removes the overlay, restores the tabs and returns false
                    // without calling super. 0 pauses while playing (isPlaying() true) and
                    // finishes. Other values just close the drawers.
                    switch (MusicUtils.viewState) {
                        case -1:
                            browserView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.player_opacity_out_short));
                            contentLayout.removeView(browserView);
                            MusicUtils.viewState = 0;
                            hintText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.player_title_out));
                            hintText.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.VISIBLE);
                            tabLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.player_opacity_out_fast));
                            return flag;
                        case 0:
                            try {
                                if ((playbackService != null) && (playbackService.isPlaying())) {
                                    playbackService.pause();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                            return true;
                        default:
                            break;
                    }
                }
                // Reached when the drawer is open or viewState is neither -1 nor 0; the release is
                // consumed.
                drawerLayout.closeDrawers();
                flag = true;
            } else if (dragViewDetached) {
                // The detached view is removed from popupFrame, the slide icon fades out and the
                // toggle shows its docked image again.
                popupView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.player_opacity_out_short));
                popupFrame.removeView(popupView);
                panelToggle.setVisibility(View.VISIBLE);
                slideIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.player_opacity_out_short));
                slideIcon.setVisibility(View.GONE);
                panelToggle.setImageResource(R.drawable.fancy_abc_ic_go_holo_dark);
                dragViewDetached = false;
                slidingPanel.setDragView(dragView);
            } else {
                slidingPanel.collapsePanel();
            }
        } else {
            flag = super.dispatchKeyEvent(keyEvent);
        }
        return flag;
    }

    /**
     * Looks up every view the class keeps in fields. setListeners and the update methods use them,
     * so this must run after setContentView and before setListeners.
     */
    public void bindViews() {
        this.mainListView = (ListView) findViewById(R.id.playback_menu);
        mainListView.setOnItemClickListener(new PlaybackMenuItemClickListener(this));
        findViewById(R.id.player_disabled_view).setEnabled(false);

        this.contentLayout = (FrameLayout) findViewById(R.id.content_frame);
        this.popupFrame = (FrameLayout) findViewById(R.id.popup_frame);

        this.anchorView = findViewById(R.id.anchor);
        this.slidingPanel = ((SlidingUpPanelLayout) findViewById(R.id.sliding_layout));
        this.dragView = ((LinearLayout) findViewById(R.id.dragView));
        this.slidingPanel.setShadowDrawable(getResources().getDrawable(R.drawable.above_shadow));
        this.slidingPanel.setEnableDragViewTouchEvents(true);
        // Touches on dragView move the panel because drag-view touch events are enabled and it is
        // set as the drag handle.
        this.slidingPanel.setDragView(this.dragView);

        this.headerView = findViewById(R.id.header_frame);

        this.drawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
        this.nowPlayingText = ((TextView) findViewById(R.id.player_now_playing));
        this.favoriteIcon = ((ImageView) findViewById(R.id.header_favorite));
        this.closeButton = ((ImageView) findViewById(R.id.close));
        this.hintText = ((TextView) findViewById(R.id.tap_for_more));
        this.titleView = ((TextView) findViewById(R.id.title));

        this.artistText = ((TextView) findViewById(R.id.artistname));
        this.panelToggle = ((ImageView) findViewById(R.id.right));
        this.slideIcon = ((ImageView) findViewById(R.id.slide_icon));
        this.sideIcon = ((ImageView) findViewById(R.id.icon));
        this.equalizerView = ((EqualizerView) findViewById(R.id.equalizer_view));
        this.equalizerContainer = findViewById(R.id.equalizer_container);
        this.controlsPanel = ((ImageView) findViewById(R.id.controlspanel));

        this.controlsPanelToggle = ((ImageView) findViewById(R.id.controlsPanelToggle));
        this.visualizerView = ((VisualizerView) findViewById(R.id.visualizer_view));

        this.tabHighlight5 = findViewById(R.id.show_5);
        this.tabHighlight4 = findViewById(R.id.show_4);
        this.tabHighlight3 = findViewById(R.id.show_3);
        this.tabHighlight2 = findViewById(R.id.show_2);
        this.tabHighlight1 = findViewById(R.id.show_1);
        this.tabHighlight6 = findViewById(R.id.show_6);

        this.infoTitle = ((TextView) findViewById(R.id.info_title));
        this.infoArtist = ((TextView) findViewById(R.id.info_artist));
        this.infoAlbum = ((TextView) findViewById(R.id.info_album));
        this.infoPath = ((TextView) findViewById(R.id.info_path));
        this.infoMimeType = ((TextView) findViewById(R.id.info_mimetype));

        this.loudnessSeekBar = ((SeekBar) findViewById(R.id.panel_volume));
        this.panelIcon = ((ImageView) findViewById(R.id.panel_icon));
        this.presetButton = ((TextView) findViewById(R.id.overflow));
        this.bandLabel1 = ((TextView) findViewById(R.id.band_label1));
        this.bandLabel2 = ((TextView) findViewById(R.id.band_label2));
        this.bandLabel3 = ((TextView) findViewById(R.id.band_label3));
        this.bandLabel4 = ((TextView) findViewById(R.id.band_label4));
        this.bandLabel5 = ((TextView) findViewById(R.id.band_label5));

        this.bassBoostSeekBar = ((SeekBar) findViewById(R.id.equalizerseek0));
        this.virtualizerSeekBar = ((SeekBar) findViewById(R.id.equalizerseek1));
        this.band1SeekBar = ((SeekBar) findViewById(R.id.equalizerseek2));
        this.band2SeekBar = ((SeekBar) findViewById(R.id.equalizerseek3));
        this.band3SeekBar = ((SeekBar) findViewById(R.id.equalizerseek4));
        this.band4SeekBar = ((SeekBar) findViewById(R.id.equalizerseek5));
        this.band5SeekBar = ((SeekBar) findViewById(R.id.equalizerseek6));
        this.reverbSeekBar = ((SeekBar) findViewById(R.id.equalizerseek7));

        this.eqIcon0 = ((ImageView) findViewById(R.id.equalizerIcon0));
        this.eqIcon1 = ((ImageView) findViewById(R.id.equalizerIcon1));
        this.eqIcon2 = ((ImageView) findViewById(R.id.equalizerIcon2));
        this.eqIcon3 = ((ImageView) findViewById(R.id.equalizerIcon3));
        this.eqIcon4 = ((ImageView) findViewById(R.id.equalizerIcon4));
        this.eqIcon5 = ((ImageView) findViewById(R.id.equalizerIcon5));
        this.eqIcon6 = ((ImageView) findViewById(R.id.equalizerIcon6));
        this.eqIcon7 = ((ImageView) findViewById(R.id.equalizerIcon7));

        this.menuIcon = ((ImageView) findViewById(R.id.three_dots));
        this.progressSeek = ((SeekBar) findViewById(R.id.controls_progress));
        this.elapsedText = ((TextView) findViewById(R.id.current));
        this.totalTimeText = ((TextView) findViewById(R.id.total));
        this.shuffleButton = ((ImageView) findViewById(R.id.controls_shuffle));
        this.rewindView = ((RepeatiIView) findViewById(R.id.controls_prev));
        this.playButton = ((ImageView) findViewById(R.id.controls_play));
        this.forwardView = ((RepeatiIView) findViewById(R.id.controls_next));
        this.repeatButton = ((ImageView) findViewById(R.id.controls_repeat));

        this.drawerList = ((ListView) findViewById(R.id.navdrawer));

        this.headerBar = findViewById(R.id.playactionbar);
        this.headerArt = ((ImageView) findViewById(R.id.playalbumthumb));
        this.headerTitle = ((TextView) findViewById(R.id.playactionbartitle));
        this.tabLayout = ((TabLayout) findViewById(R.id.tabs));
        this.viewPager = ((ViewPager) findViewById(R.id.pager));

        ((ImageView) findViewById(R.id.player_latest_button)).setOnClickListener(new LatestButtonClickListener(this));

        this.footerText = ((TextView) findViewById(R.id.latest_title));
        this.footerFrame = ((FrameLayout) findViewById(R.id.recent_button));
        this.footerIcon = ((ImageView) findViewById(R.id.latest_icon));
    }

    /**
     * Focuses the play button, starts in keyMode 1, notes whether the device navigates by dpad and
     * sets the seek bar scale to 1000. It then starts the five page activities through the group
     * manager and keeps their decor views in the order updatePlayState assumes for pagerIndex 0 to
     * 2.
     */
    public void initGroups() {
        this.playButton.requestFocus();
        this.keyMode = 1;

        Configuration configuration = getResources().getConfiguration();
        this.hasDpad = (configuration.navigation == Configuration.NAVIGATION_DPAD);

        this.progressSeek.setMax(1000);

        this.pageViews = new ArrayList<>();
        View decorView1 = getGroupManager().startActivity("activity01", new Intent(this, TrackActi.class)).getDecorView();
        View decorView2 = getGroupManager().startActivity("activity02", new Intent(this, ArtActi.class)).getDecorView();
        View decorView3 = getGroupManager().startActivity("activity03", new Intent(this, AlbumActi.class)).getDecorView();
        View decorView4 = getGroupManager().startActivity("activity04", new Intent(this, PlayerListActi.class)).getDecorView();
        View decorView5 = getGroupManager().startActivity("activity05", new Intent(this, FolderActi.class)).getDecorView();

        this.pageViews.add(decorView1);
        this.pageViews.add(decorView2);
        this.pageViews.add(decorView3);
        this.pageViews.add(decorView4);
        this.pageViews.add(decorView5);
    }

    /**
     * Wires the views found by bindViews to listener objects built with this activity; rewind and
     * forward report repeats every 260 ms while held.
     */
    public void setListeners() {
        int index = 0;

        this.hintText.setOnClickListener(new HintClickListener(this));
        this.controlsPanel.setOnClickListener(new ControlsPanelClickListener(this));
        this.controlsPanelToggle.setOnClickListener(new ControlsToggleClickListener(this));
        this.equalizerContainer.setOnClickListener(new EqualizerContainerClickListener(this));
        findViewById(R.id.player_panel_button).setOnClickListener(new PanelButtonClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
        this.nowPlayingText.setOnClickListener(new NowPlayingClickListener(this));
        this.headerView.setOnClickListener(new HeaderClickListener(this));
        this.rewindView.setRepeatListener(this.rewindHold, 260L);
        this.forwardView.setRepeatListener(this.forwardHold, 260L);

        this.rewindView.setOnClickListener(this.rewindClick);
        this.playButton.setOnClickListener(this.playClick);
        this.forwardView.setOnClickListener(this.forwardClick);
        this.panelToggle.setOnClickListener(this.slideClick);
        this.slideIcon.setOnClickListener(this.slideClick);
        this.shuffleButton.setOnClickListener(this.shuffleClick);
        this.presetButton.setOnClickListener(new OverflowClickListener(this));
        this.repeatButton.setOnClickListener(this.repeatClick);
        this.progressSeek.setOnSeekBarChangeListener(this.seekListener);

        this.visualizerView.setOnClickListener(this.visualizerClick);
        this.visualizerView.setOnTouchListener(this.visualizerTouch);
        this.slidingPanel.setPanelSlideListener(new PlayerPanelSlideListener(this));

        this.tabHighlight5.setOnClickListener(new TabHighlight5ClickListener(this));
        this.tabHighlight4.setOnClickListener(new TabHighlight4ClickListener(this));
        this.tabHighlight3.setOnClickListener(new TabHighlight3ClickListener(this));
        this.tabHighlight2.setOnClickListener(new TabHighlight2ClickListener(this));
        this.tabHighlight1.setOnClickListener(new TabHighlight1ClickListener(this));
        this.tabHighlight6.setOnClickListener(new TabHighlight6ClickListener(this));

        this.menuIcon.setOnClickListener(new MenuIconClickListener(this));
        this.loudnessSeekBar.setOnSeekBarChangeListener(new PanelSeekListener(this));

        // The five band bars get a change listener with their band index 0 to 4. All eight effect
        // bars get a touch listener with the icon array and their own index, in the order bass
        // boost, virtualizer, bands 1 to 5, reverb.
        SeekBar[] bandSeeks = {band1SeekBar, band2SeekBar, band3SeekBar, band4SeekBar, band5SeekBar};
        SeekBar[] allSeeks = {bassBoostSeekBar, virtualizerSeekBar, band1SeekBar, band2SeekBar, band3SeekBar, band4SeekBar, band5SeekBar, reverbSeekBar};
        ImageView[] icons = {eqIcon0, eqIcon1, eqIcon2, eqIcon3, eqIcon4, eqIcon5, eqIcon6, eqIcon7};
        for (int i = 0; i < 5; i++) {
            bandSeeks[i].setOnSeekBarChangeListener(new BandSeekListener(this, i));
        }
        for (; index < 8; index++) {
            allSeeks[index].setOnTouchListener(new SeekTouchListener(this, icons, index));
        }

        this.loudnessSeekBar.setOnTouchListener(new PanelSeekTouchListener(this));

        // Bass boost, virtualizer and reverb bars get their own change listeners rather than a
        // band listener.
        this.bassBoostSeekBar.setOnSeekBarChangeListener(new BassBoostSeekListener(this));

        this.virtualizerSeekBar.setOnSeekBarChangeListener(new VirtualizerSeekListener(this));

        this.reverbSeekBar.setOnSeekBarChangeListener(new ReverbSeekListener(this));

        this.drawerLayout.setDrawerListener(new PlayerDrawerListener(this));
    }

    /**
     * Drops any pending hide message.
     */
    public void cancelHide() {
        this.hideHandler.removeMessages(1);
    }

    /**
     * Queues message 1 on hideHandler 3000 ms from now; showVisualizerPopup cancels first so two
     * hides are never pending.
     */
    public void scheduleHide() {
        this.hideHandler.sendEmptyMessageDelayed(1, 3000L);
    }

    /**
     * Request 34 is acted on only when PlaybackService.locked is false and starting is false; a
     * pending preset popup wins over a pending return to preferences, and each flag is cleared
     * before it is acted on. Request 101 runs a refresh 1.5 seconds later on refreshHandler; other
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 34) {
            if ((!PlaybackService.locked) && (!this.starting)) {
                if (this.showPopupOnResult) {
                    this.showPopupOnResult = false;
                    initPresetPopup();
                    // initPresetPopup has just made a new PopupWindow, so it is never showing
                    // here and the popup opens.
                    if (this.presetPopup.isShowing()) {
                        this.presetPopup.dismiss();
                        return;
                    }
                    presetPopup.setAnimationStyle(R.style.PlaylistPopupAnimation);
                    presetPopup.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, 0, 0);
                    return;
                }
                if (this.returnFromPrefs) {
                    this.returnFromPrefs = false;
                    startActivity(new Intent(this, PreferActi.class));
                    overridePendingTransition(R.anim.base_activity_open, R.anim.base_activity_close);
                    return;
                }
            }
        } else if (requestCode == 101) {
            refreshHandler.postDelayed(new ResultRefreshRunnable(this), 1500L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // instance is set before the service is started or any view exists.
        instance = this;
        MusicUtils.viewState = 0; // no browser is open yet, whatever an earlier player left
        // Starting the service before binding keeps it running after this activity unbinds, as
        // started services do.
        startService(new Intent(this, PlaybackService.class));
        super.onCreate(savedInstanceState);

        loadInterstitial();
        loadAdMobInterstitial();

        // isSetIcon is stored as true here and again in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isSetIcon", true).commit();
        this.menuItems = buildMenuItems();
        this.presetStore = new PresetStore(this);
        this.presets = this.presetStore.getPresets();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        // Album art requests run on their own worker thread; the handler is bound to that thread's
        // looper.
        this.albumArtThread = new AlbumArtWorkerThread("album art worker");
        this.albumArtHandler = new AlbumArtHandler(this, this.albumArtThread.getLooper());

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefs.registerOnSharedPreferenceChangeListener(this);

        setContentView(R.layout.activity_album_art_browser);

        // FLAG_NEEDS_MENU_KEY is read by reflection; where the platform has no such field the
        // exception is ignored and no flag is added.
        try {
            Field field = WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY");
            getWindow().addFlags(field.getInt(null));
        } catch (NoSuchFieldException nsfe) {
        } catch (IllegalAccessException e) {
            Log.w("PlayActi", "Could not access FLAG_NEEDS_MENU_KEY in addLegacyOverflowButton()", e);
        }

        musicBinding = MusicUtils.bindToService(this, this.serviceConnection);

        // A null token means no binding was made; refreshHandler is sent message 2 at once.
        if (musicBinding == null) {
            refreshHandler.sendEmptyMessage(2);
        }

        // Views must be bound before listeners are attached and before the update calls below
        // touch them.
        bindViews();
        setListeners();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        this.initDone = true;
        // postAtTime takes an uptime, and 10 ms after boot has already passed, so the updater runs
        // on the next pass of the main loop.
        this.handler.postAtTime(this.updateRunnable, 10L);

        registerCommandReceiver();
        this.stopped = false;

        this.slideRightToBack = this.prefs.getBoolean("slide_right_to_back", true);
        this.vibrationEnabled = this.prefs.getBoolean("enable_Vibration", true);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("org.norbefen.walk.music.playstatechanged");
        intentFilter.addAction("org.norbefen.walk.music.metachanged");
        intentFilter.addAction("org.norbefen.walk.music.sleep.timer.change");
        // The receiver is registered with a copy of the filter holding the three state actions.
        registerReceiver(this.stateReceiver, new IntentFilter(intentFilter));

        // If the service is not yet connected these return early and the first refresh is queued
        // after the default 500 ms.
        updateTrackInfo();
        long delay = updateProgress();

        scheduleRefresh(delay);

        this.postHandler.post(this.postRunnable);

        loadNativeAd();
    }

    /**
     * Stops the art worker, releases the visualizer, unregisters both receivers, drops the service
     * and unbinds, then clears the shared locked flag, saves pagerIndex and clears instance before
     * the superclass teardown.
     */
    @Override
    public void onDestroy() {

        this.albumArtThread.quit();
        if (this.visualizerView != null) {
            this.visualizerView.release();
            this.visualizerView = null;
        }

        unregisterReceiver(this.stateReceiver);
        unregisterReceiver(this.commandReceiver);

        this.playbackService = null;
        // A LayoutWaiter still waiting for the first layout would bind again.
        this.refreshHandler.removeCallbacks(this.postRunnable);
        MusicUtils.unbindFromService(this.musicBinding);

        PlaybackService.locked = false;

        this.prefs.edit().putInt("pagerIndex", this.pagerIndex).commit();

        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isSetIcon", true).commit();

        instance = null;

        super.onDestroy();
    }

    public void onEffectClick(View view) {

    }

    public void onEqualizer(View view) {

    }

    /**
     * Positions match buildMenuItems: 0 broadcasts party shuffle and redraws the drawer with the
     * party icon on, 1 broadcasts the sleep timer action, 2 closes the drawer and opens
     * preferences. Other positions do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int item, long id) {
        switch (item) {
            case 0:
                sendBroadcast(new Intent("org.norbefen.walk.music.partyshuffle"));

                if (nowPlayingText.getVisibility() == View.VISIBLE) {
                    nowPlayingText.setVisibility(View.GONE);
                    updateTrackInfo();
                }

                List<Map<String, Object>> items = buildPartyMenuItems();
                String[] columns = new String[]{"title", "img"};

                drawerList.setAdapter(new SimpleAdapter(PlayActi.this,
                        items, R.layout.menu_item2, columns,
                        new int[]{R.id.title, R.id.img}));
                drawerList.invalidate();
                break;
            case 1:
                sendBroadcast(new Intent("org.norbefen.walk.music.sleeptimer"));
                break;
            case 2:
                this.drawerLayout.closeDrawer(Gravity.START);
                this.returnFromPrefs = false;
                startActivity(new Intent(this, PreferActi.class));
                overridePendingTransition(R.anim.base_activity_open, R.anim.base_activity_close);
                // Set after startActivity so a later request-34 result reopens preferences.
                this.returnFromPrefs = true;
                break;
            default:
                break;
        }
    }

    /**
     * keyMode picks the letter-key handler, and only keys it does not consume reach the switch. In
     * keyMode 0 the S key is a grid key, so it seeks instead of toggling shuffle; in keyMode 1 it
     * reaches the switch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        int repeatCount = keyEvent.getRepeatCount();
        if (this.keyMode == 0 ? !handleDpadKey(keyCode) : !handleNumberKey(keyCode)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right seek only on a dpad device with a transport button focused.
                    // Otherwise they go to super.onKeyDown.
                    if (isNavFocused()) {
                        if (!this.rewindView.hasFocus()) {
                            this.rewindView.requestFocus();
                        }
                        // Hold time so far, event time minus down time, sets the jump size; the
                        // first press, with repeat count 0, only records the start.
                        seekBackward(repeatCount, keyEvent.getEventTime() - keyEvent.getDownTime());
                        return handled;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isNavFocused()) {
                        if (!this.forwardView.hasFocus()) {
                            this.forwardView.requestFocus();
                        }
                        seekForward(repeatCount, keyEvent.getEventTime() - keyEvent.getDownTime());
                        return handled;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_SPACE:
                    togglePlaybackState();
                    return handled;
                case KeyEvent.KEYCODE_S:
                    toggleShuffle(false);
                    return handled;
                case KeyEvent.KEYCODE_SLASH:
                    this.keyMode = (1 - this.keyMode);
                    return handled;
                default:
                    break;
            }
            handled = super.onKeyDown(keyCode, keyEvent);
        }
        return handled;
    }

    /**
     * Releases finish what onKeyDown began for left and right, and Menu toggles the drawer.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                try {
                    if (isNavFocused()) {
                        if (this.playbackService != null) {
                            // After a hold, or with seekBase -1, the release sends the final seek
                            // with repeat count -1. A short tap goes to the previous track when
                            // the press began within the first 1000 ms, and otherwise restarts the
                            // track.
                            if ((this.seeking) || (this.seekBase < 0)) {
                                seekBackward(-1, keyEvent.getEventTime() - keyEvent.getDownTime());
                                this.playButton.requestFocus();
                                this.seekBase = -1;
                            } else {
                                this.playButton.requestFocus();
                                if (this.seekBase < 1000) {
                                    this.playbackService.prev();
                                } else {
                                    this.playbackService.seek(0L);
                                }
                            }
                        }
                        this.seeking = false;
                        this.pendingSeekPos = -1L;
                        return handled;
                    }
                } catch (RemoteException e) {
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isNavFocused()) {
                    if (this.playbackService != null) {
                        // A short tap on right skips to the next track.
                        if ((this.seeking) || (this.seekBase < 0)) {
                            seekForward(-1, keyEvent.getEventTime() - keyEvent.getDownTime());
                            this.playButton.requestFocus();
                            this.seekBase = -1;
                        } else {
                            this.playButton.requestFocus();
                            try {
                                this.playbackService.skip();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    this.seeking = false;
                    this.pendingSeekPos = -1L;
                    return handled;
                }
                break;
            // With the panel collapsed Menu toggles the left drawer; the key is consumed either
            // way.
            case KeyEvent.KEYCODE_MENU:
                if (!slidingPanel.isPanelExpanded()) {
                    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        drawerLayout.closeDrawers();
                        return handled;
                    }
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                return handled;
            default:
                break;
        }
        handled = super.onKeyUp(keyCode, keyEvent);
        return handled;
    }

    /**
     * Only stores the intent so playFromIntent finds its data; nothing is played here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    public void onNullclick(View view) {

    }

    @Override
    public void onPause() {
        this.isForeground = false;
        super.onPause();
    }

    /**
     * Hides the playback menu list, shows the virtualizer style views when enable_Virtualizer is
     * true (the default), restarts the refresh loop, redraws the play state and visualizer, and
     * broadcasts exitlockscreen.
     */
    @Override
    public void onResume() {
        this.isForeground = true;
        super.onResume();
        this.mainListView.setVisibility(View.GONE);

        if (prefs.getBoolean("enable_Virtualizer", true)) {
            (findViewById(R.id.eq_style)).setVisibility(View.VISIBLE);
            (findViewById(R.id.two_dots)).setVisibility(View.VISIBLE);
        } else {
            (findViewById(R.id.eq_style)).setVisibility(View.GONE);
            (findViewById(R.id.two_dots)).setVisibility(View.GONE);
        }

        // Cleared here so scheduleRefresh posts again after onStop.
        this.stopped = false;

        if (!stopped) {
            this.updateTrackInfo();
            long delay = this.updateProgress();
            this.scheduleRefresh(delay);

            updateTrackInfo();
        }

        updatePlayState();

        if (this.visualizerView != null) {
            // With "disable_visualizer" true (the default) the view is shown and linked to
            // getAudioSessionId()'s value as the session id. With it false the view is released and
            // hidden.
            if (prefs.getBoolean("disable_visualizer", true)) {
                if (this.visualizerView.getVisibility() == View.GONE) {
                    this.visualizerView.setVisibility(View.VISIBLE);
                    try {
                        this.visualizerView.link(playbackService.getAudioSessionId());
                    } catch (RemoteException e) {
                        e.printStackTrace();

                    } catch (IllegalStateException e) {
                    }
                }
                changeVisualizer(null);
            } else if (this.visualizerView.getVisibility() == View.VISIBLE) {
                this.visualizerView.release();
                this.visualizerView.setVisibility(View.GONE);
            }
        }
        getApplicationContext().sendBroadcast(new Intent("org.norbefen.walk.music.exitlockscreen"));
        // invalidateOptionsMenu exists from API 11, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Only the two cached keys are refreshed, read from the activity's default preferences where
     * onCreate registered this listener; other keys are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("slide_right_to_back".equals(key)) {
            this.slideRightToBack = this.prefs.getBoolean("slide_right_to_back", true);
            return;
        }
        if ("enable_Vibration".equals(key)) {
            this.vibrationEnabled = this.prefs.getBoolean("enable_Vibration", true);
            return;
        }
    }

    public void onSlidingHeadClick(View view) {
        if (slidingPanel.isPanelExpanded()) {
            slidingPanel.collapsePanel();
        } else {
            slidingPanel.expandPanel();
        }
    }

    /**
     * Ends the refresh loop: stopped blocks new posts and the pending message 1 is removed.
     */
    @Override
    public void onStop() {
        this.stopped = true;
        this.refreshHandler.removeMessages(1);
        super.onStop();
    }

    public void onmenuclick(View view) {

    }

    /**
     * Shows a dark dialog asking to remove tracks; the positive button hands ids, fromPlaylist and
     * playlistId to the removal listener, the negative one its own listener.
     */
    public void showConfirmDialog(final String message, final long[] ids, final boolean fromPlaylist, final long playlistId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayActi.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle(getString(R.string.rm_track_title));
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.cancel), new DialogCancelListener(this));
        builder.setPositiveButton(getString(R.string.move), new RemoveTracksListener(this, fromPlaylist, playlistId, ids));
        builder.create().show();
    }

    public void resetAndShuffle(boolean silent) {
        if (this.playbackService != null) {
            try {
                // Forcing mode 0 first makes toggleShuffle take its switch-on path, provided
                // getShuffleMode() reports the new mode.
                this.playbackService.setShuffleMode(0);
                toggleShuffle(silent);
                return;
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Creates a native ad for the native placement id, attaches a listener built with this
     * activity and starts loading; here the ad is held only in a local variable.
     */
    public void loadNativeAd() {
        NativeAd ad = new NativeAd(this, getString(R.string.facebook_native_id_music));
        ad.unregisterView();
        ad.setAdListener(new NativeAdListener(this));
        ad.loadAd();
    }

    /**
     * Builds a fresh, unshown full-screen preset popup from a new read of the stored presets, so
     * presets saved since the last build appear. The save button and its label show only while
     * isCustomPreset is true; onActivityResult shows the popup afterwards.
     */
    public void initPresetPopup() {
        presetPopup = null;
        presets = presetStore.getPresets();
        View navLayout = getLayoutInflater().inflate(R.layout.lay_playlists2, null);
        presetList = ((ListView) navLayout.findViewById(R.id.list_playlist));
        presetSaveButton = ((ImageView) navLayout.findViewById(R.id.favorite));

        if (isCustomPreset) {
            presetSaveButton.setVisibility(View.VISIBLE);
        } else {
            presetSaveButton.setVisibility(View.GONE);
        }
        navLayout.findViewById(R.id.preset_save_label).setVisibility(presetSaveButton.getVisibility());

        navLayout.findViewById(R.id.player_preset_close).setOnClickListener(new DialogDismissListener(this));
        presetSaveButton.setOnClickListener(new SavePresetClickListener(this));
        PresetAdapter adapter = new PresetAdapter(this, presets);

        presetList.setAdapter(adapter);
        presetList.setOnItemClickListener(new PresetClickListener(this, adapter));
        presetList.setOnItemLongClickListener(new PresetLongClickListener(this));

        presetPopup = new PopupWindow(navLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        presetPopup.setOutsideTouchable(true);
        presetPopup.setBackgroundDrawable(new BitmapDrawable());
        presetPopup.setFocusable(true);
    }

    /**
     * Creates the full-screen ad, keeps the request in adRequest and starts loading with the
     * listener built with this activity.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.google_screen_id_music));
        adRequest = new AdRequest.Builder().build();

        adMobInterstitial.setAdListener(new FullscreenAdListener(this));

        adMobInterstitial.loadAd(adRequest);
    }

}
