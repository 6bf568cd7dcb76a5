/*
 * Keeps one MediaPlayer and a queue of media-store ids. open() is the only place a track is
 * loaded: it reads the row's metadata, prepares the track, may start it, then broadcasts
 * META_CHANGED and PLAYSTATE_CHANGED. The error field gates the player: any nonzero value makes
 * position, duration and seek report -1 and makes play reload the track. Effect settings live in
 * plain fields, and applyEffects pushes them all to whichever effect objects exist. Track ends go
 * through onCompletion into next(true), and the sleep timer ticks on the service's handler.
 */
package org.norbefen.walk.music;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;

import java.util.Random;

/**
 * Plays a queue of media-store songs, or one path or URI, with MediaPlayer, and runs the audio
 * effects on its session. Screens bind it through MusicUtils and call it through IPlaybackService
 * (see the Stub below for what each method means).
 */
public class PlaybackService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final String META_CHANGED = "org.norbefen.walk.music.metachanged";
    public static final String PLAYSTATE_CHANGED = "org.norbefen.walk.music.playstatechanged";
    public static final String SLEEP_TIMER_CHANGE = "org.norbefen.walk.music.sleep.timer.change";
    public static final String SLEEP_TIMER_EXIT = "org.norbefen.walk.music.musicservicecommand.sleeptimer_exit";

    /**
     * These are static, so screens can read the sleep timer state without a binder call.
     * setSleepTimer sets them and cancelSleepTimer clears them.
     */
    public static boolean sleepTimerActive;
    /** Milliseconds left on the sleep timer, 0 for none. */
    public static long sleepTimerTime;
    /** When the sleep timer ends (System.currentTimeMillis()), 0 for none. */
    public static long sleepTimerEnd;
    public static int visualizerMode;
    public static boolean locked;

    /**
     * The order matters, because open() reads these columns by index 0 to 5.
     */
    private static final String[] COLUMNS = {"_id", "title", "artist", "album", "album_id", "_data"};
    /**
     * These are fallback centre frequencies in millihertz, used for bands the equalizer lacks;
     * bandLabel turns 60000 into 60Hz.
     */
    private static final int[] CENTER_FREQS = {60000, 230000, 910000, 3600000, 14000000};

    private final Random random = new Random();
    private final Handler handler = new Handler();
    private MediaPlayer player;
    /**
     * The queue is empty rather than null when nothing is queued, so length checks stand in for
     * null checks.
     */
    private long[] queue = new long[0];
    /**
     * queuePos is -1 when nothing is loaded or the loaded item is not from the queue.
     */
    private int queuePos = -1;
    /**
     * path is null until something has been opened; play and stop take null to mean that nothing
     * is loaded.
     */
    private String path;
    private String title, artist, album;
    private long audioId = -1, albumId = -1;
    private boolean playing;
    /**
     * error is 0 when the player is prepared, -1 after a failed load, 1 after stop, and otherwise
     * the what code from onError. repeatMode 1 repeats one track, 0 stops at the queue's end, and
     * other values wrap. Any nonzero shuffleMode picks tracks at random.
     */
    private int repeatMode, shuffleMode, error;

    Equalizer equalizer;
    BassBoost bassBoost;
    Virtualizer virtualizer;
    PresetReverb reverb;
    LoudnessEnhancer loudness;
    /**
     * Levels for the first five equalizer bands in millibels. They are kept even when no equalizer
     * exists, so they still read back.
     */
    private final int[] bandLevels = new int[5];
    /**
     * loudnessLevel is multiplied by 10 to give the target gain, and reverbLevel is a percentage
     * of the aux send level.
     */
    private int bassStrength, virtualizerStrength, reverbPreset, reverbLevel, loudnessLevel;
    /**
     * effectsOn switches every effect except reverb, which has its own flag.
     */
    private boolean effectsOn = true, reverbOn = true;

    /** Counts sleepTimerTime down each second. */
    private final Runnable sleepTick = new Runnable() {
        public void run() {
            // Clamping at zero makes a timer that is not a whole number of seconds end at 0: 2500
            // ms goes to 1500, then 500, then 0 rather than -500.
            sleepTimerTime = Math.max(0, sleepTimerTime - 1000);
            sendBroadcast(new Intent(SLEEP_TIMER_CHANGE));
            // The chain stops itself at zero, and sleepTimerActive and sleepTimerEnd are left as
            // they are.
            if (sleepTimerTime > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** Shows the music lock screen when the screen goes off while music plays. */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // A screen-off while paused opens nothing.
            if (playing) {
                // NEW_TASK is needed because the activity is started from a Service, not from an
                // Activity.
                startActivity(new Intent(context, SLockActi.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The listeners are set before any track loads, so completions and errors reach this
        // service.
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // Every effect except reverb binds to this player's session, so it shapes only this
        // player's output.
        int session = player.getAudioSessionId();
        try {
            equalizer = new Equalizer(0, session);
            bassBoost = new BassBoost(0, session);
            virtualizer = new Virtualizer(0, session);
            loudness = new LoudnessEnhancer(session);
            // Reverb is created on session 0, the output mix, and attached as an auxiliary effect;
            // its strength is then the player's aux send level.
            reverb = new PresetReverb(0, 0);
            player.attachAuxEffect(reverb.getId());
        } catch (RuntimeException e) {
            // effects this device lacks stay null; their values are still kept
        }
        // Pushes the default field values: zero levels, with effects and reverb switched on.
        applyEffects();
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        handler.removeCallbacks(sleepTick);
        // Null entries are effects the device could not create.
        for (AudioEffect effect : new AudioEffect[]{equalizer, bassBoost, virtualizer, loudness, reverb}) {
            if (effect != null) {
                effect.release();
            }
        }
        player.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent with SLEEP_TIMER_EXIT pauses playback and resets the timer; any other start
        // only keeps the service running.
        if (intent != null && SLEEP_TIMER_EXIT.equals(intent.getAction())) {
            pause();
            cancelSleepTimer();
        }
        // START_STICKY makes the system restart a killed service with a null intent, which is why
        // the intent is checked for null.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Ids of all songs of the media store, by title. */
    static long[] allSongs(Context context) {
        Cursor c = MusicUtils.query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                null, null, "title");
        // A failed query gives an empty array, and the loop also stops if the cursor runs out
        // early.
        long[] ids = new long[c == null ? 0 : c.getCount()];
        for (int i = 0; i < ids.length && c.moveToNext(); i++) {
            ids[i] = c.getLong(0);
        }
        if (c != null) {
            c.close();
        }
        return ids;
    }

    /** Loads queue[pos] or, with pos -1, the path itself; plays it when play is set. */
    private void open(int pos, String file, boolean play) {
        // reset returns the player to idle so setDataSource can be called again, and playing stays
        // false until start succeeds.
        player.reset();
        playing = false;
        queuePos = pos;
        // All metadata is cleared first, so nothing from the previous track survives a lookup that
        // finds no row.
        audioId = albumId = -1;
        title = artist = album = null;
        path = file;
        Cursor c = null;
        if (pos >= 0) {
            audioId = queue[pos];
            c = MusicUtils.query(this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId),
                    COLUMNS, null, null, null);
            // A null cursor means the query failed and skips removal; only an empty result drops
            // the id. With queue [a,b,c] and b gone at pos 1, the queue becomes [a,c] and pos 1
            // opens c. If c were the one gone at pos 2, pos 2 is past the new end, so index 0
            // opens.
            if (c != null && !c.moveToFirst()) {
                // the store no longer holds this queued song: it leaves the queue, and the song
                // now at its place plays; an emptied queue opens nothing
                c.close();
                c = null;
                long[] q = new long[queue.length - 1];
                System.arraycopy(queue, 0, q, 0, pos);
                System.arraycopy(queue, pos + 1, q, pos, q.length - pos);
                queue = q;
                if (queue.length > 0) {
                    open(pos < queue.length ? pos : 0, null, play);
                    return;
                }
                queuePos = -1;
                audioId = -1;
            }
        } else if (file.startsWith("content://media/")) {
            c = MusicUtils.query(this, Uri.parse(file), COLUMNS, null, null, null);
        } else if (!file.startsWith("http")) {
            c = MusicUtils.query(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS, "_data = ?",
                    new String[]{file}, null);
        }
        // A found row replaces path with the store's _data, so the player loads the file path
        // rather than the URI it was given.
        if (c != null) {
            if (c.moveToFirst()) {
                audioId = c.getLong(0);
                title = c.getString(1);
                artist = c.getString(2);
                album = c.getString(3);
                albumId = c.getLong(4);
                path = c.getString(5);
            }
            c.close();
        }
        // A single file that the store knows becomes a one-item queue at position 0, so next and
        // prev work on it.
        if (pos < 0 && audioId >= 0) {
            queue = new long[]{audioId};
            queuePos = 0;
        }
        // Without store metadata, the title falls back to the last path segment: a/b/song.mp3
        // gives song.mp3.
        if (title == null) {
            title = path == null ? null : Uri.parse(path).getLastPathSegment();
        }
        try {
            player.setDataSource(this, Uri.parse(path));
            // prepare is synchronous, so the calling thread waits here until the source is ready.
            player.prepare();
            error = 0;
            if (play) {
                player.start();
                playing = true;
            }
        } catch (Exception e) {
            // A failed load sets error to -1, which makes the next play reopen the item.
            error = -1;
        }
        // Both broadcasts go out after success and failure alike, so screens refresh either way.
        sendBroadcast(new Intent(META_CHANGED));
        sendBroadcast(new Intent(PLAYSTATE_CHANGED));
    }

    private void play() {
        // When nothing is loaded, an empty queue is filled with every song and index 0 opens; an
        // empty library leaves nothing to play.
        if (path == null) {
            if (queue.length == 0) {
                queue = allSongs(this);
            }
            if (queue.length > 0) {
                open(0, null, true);
            }
            return;
        }
        // After stop or an error the player cannot simply start, so the item is reopened instead.
        // With queuePos -1, the path itself is reopened.
        if (error != 0) {
            open(queuePos, path, true);
            return;
        }
        player.start();
        playing = true;
        sendBroadcast(new Intent(PLAYSTATE_CHANGED));
    }

    private void pause() {
        // Only a playing player is paused, so repeated pauses send no extra broadcast.
        if (playing) {
            player.pause();
            playing = false;
            sendBroadcast(new Intent(PLAYSTATE_CHANGED));
        }
    }

    private void stop() {
        // error 1 records that the stopped player needs preparing again; play sees it and reloads
        // the track.
        if (path != null && error == 0) {
            player.stop();
            error = 1;
        }
        playing = false;
        sendBroadcast(new Intent(PLAYSTATE_CHANGED));
    }

    /** Next track; auto is a track end, where repeat decides, else the user's skip. */
    private void next(boolean auto) {
        if (queue.length == 0) {
            return;
        }
        // Take three queued tracks with queuePos 2. A track end with repeat 1 replays 2, and
        // shuffle picks any index, the current one included. Otherwise pos 3 is past the end: a
        // track end with repeat 0 stops, and anything else wraps to 0.
        int pos = queuePos + 1;
        if (auto && repeatMode == 1) {
            pos = queuePos;
        } else if (shuffleMode != 0) {
            pos = random.nextInt(queue.length);
        } else if (pos >= queue.length) {
            if (auto && repeatMode == 0) {
                stop();
                return;
            }
            pos = 0;
        }
        open(pos, null, true);
    }

    private void prev() {
        if (queue.length > 0) {
            // At index 0, or with queuePos -1, this wraps to the last track.
            open(queuePos > 0 ? queuePos - 1 : queue.length - 1, null, true);
        }
    }

    private long seek(long ms) {
        // Returning -1 tells the caller nothing was seeked, because no track is prepared.
        if (path == null || error != 0) {
            return -1;
        }
        player.seekTo((int) ms);
        return ms;
    }

    private void setQueue(long[] ids, int pos) {
        // The given array becomes the queue, and pos must be a valid index into it.
        queue = ids;
        open(pos, null, true);
    }

    private void enqueue(long[] ids, int action) {
        // With queue [a,b,c], queuePos 0 and action 2, adding [x,y] inserts at 1 and gives
        // [a,x,y,b,c]. Any other action, or no current track, appends at the end.
        int at = action == 2 && queuePos >= 0 ? queuePos + 1 : queue.length;
        long[] q = new long[queue.length + ids.length];
        System.arraycopy(queue, 0, q, 0, at);
        System.arraycopy(ids, 0, q, at, ids.length);
        System.arraycopy(queue, at, q, at + ids.length, queue.length - at);
        queue = q;
        // If nothing was loaded, the first queued item is loaded paused, ready for play.
        if (path == null && queue.length > 0) {
            open(0, null, false);
        }
    }

    private void setShuffleMode(int mode) {
        shuffleMode = mode;
        // Mode 2 replaces the queue with the whole library and looks for the current song in it.
        // If the id appears twice, the last match wins; with no match, queuePos stays -1.
        if (mode == 2) {
            queue = allSongs(this);
            queuePos = -1;
            for (int i = 0; i < queue.length; i++) {
                if (queue[i] == audioId) {
                    queuePos = i;
                }
            }
            // If nothing is loaded, play opens the first song of the new queue.
            if (path == null) {
                play();
            }
        }
    }

    private void applyEffects() {
        try {
            if (equalizer != null) {
                // At most five bands are set, or fewer if the device's equalizer has fewer.
                for (short i = 0; i < 5 && i < equalizer.getNumberOfBands(); i++) {
                    equalizer.setBandLevel(i, (short) bandLevels[i]);
                }
                equalizer.setEnabled(effectsOn);
            }
            if (bassBoost != null) {
                bassBoost.setStrength((short) bassStrength);
                bassBoost.setEnabled(effectsOn);
            }
            if (virtualizer != null) {
                virtualizer.setStrength((short) virtualizerStrength);
                virtualizer.setEnabled(effectsOn);
            }
            if (loudness != null) {
                // Target gain is in millibels, so a level of 100 becomes 1000 mB.
                loudness.setTargetGain(loudnessLevel * 10);
                loudness.setEnabled(effectsOn);
            }
            if (reverb != null) {
                reverb.setPreset((short) reverbPreset);
                // Reverb follows reverbOn, not effectsOn.
                reverb.setEnabled(reverbOn);
                // A reverbLevel of 50 gives an aux send level of 0.5.
                player.setAuxEffectSendLevel(reverbLevel / 100f);
            }
        } catch (RuntimeException e) {
            // an effect refused a value; the kept values still read back
        }
    }

    private static String bandLabel(int milliHz) {
        // From 1000000 mHz up, the label shows whole kHz, truncated: 3600000 reads 3kHz, while
        // 910000 reads 910Hz.
        return milliHz >= 1000000 ? (milliHz / 1000000) + "kHz" : (milliHz / 1000) + "Hz";
    }

    private void cancelSleepTimer() {
        // The pending tick is removed first, so no later tick broadcasts a stale count.
        handler.removeCallbacks(sleepTick);
        sleepTimerActive = false;
        sleepTimerTime = 0;
        sleepTimerEnd = 0;
        sendBroadcast(new Intent(SLEEP_TIMER_CHANGE));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // playing is cleared before next, because next may stop instead of opening another track.
        playing = false;
        next(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        error = what;
        playing = false;
        sendBroadcast(new Intent(PLAYSTATE_CHANGED));
        // Returning true marks the error as handled, so the player does not also call
        // onCompletion.
        return true;
    }

    /**
     * Binder methods either forward to the private methods or read and write the service fields.
     * Each effect setter stores its value and then reapplies every effect.
     */
    private final MediaPlaybackServiceStub binder = new MediaPlaybackServiceStub() {
        public void openFile(String file) {
            if (file != null) {
                // Opening a file drops the queue; open rebuilds a one-item queue if the store
                // knows the file.
                queue = new long[0];
                open(-1, file, true);
            }
        }
        public void enqueue(long[] list, int action) { PlaybackService.this.enqueue(list, action); }
        public int getRepeatMode() { return repeatMode; }
        public boolean isPlaying() { return playing; }
        public void stopPlayback() { PlaybackService.this.stop(); }
        public void pausePlayback() { PlaybackService.this.pause(); }
        public void play() { PlaybackService.this.play(); }
        public void prev() { PlaybackService.this.prev(); }
        public void skip() { PlaybackService.this.next(false); }
        // Reports -1 when no track is prepared, the same gate that seek uses.
        public long getDuration() { return path == null || error != 0 ? -1 : player.getDuration(); }
        public long getPosition() { return path == null || error != 0 ? -1 : player.getCurrentPosition(); }
        public long seek(long ms) { return PlaybackService.this.seek(ms); }
        public String getTitle() { return title; }
        // A missing album or artist reads as <unknown>, while getTitle has no such default.
        public String getAlbumName() { return album == null ? "<unknown>" : album; }
        public long getCurrentAlbumId() { return albumId; }
        public String getArtistName() { return artist == null ? "<unknown>" : artist; }
        public long getCurrentTrackId() { return audioId; }
        public void insertQueue(long[] list, int position) { setQueue(list, position); }
        // Returns the queue array itself, not a copy.
        public long[] getQueueIds() { return queue; }
        public void moveQueueItem(int from, int to) {
            // With [a,b,c,d], moving 1 to 3 shifts c and d left and gives [a,c,d,b]; moving 3 to 1
            // shifts b and c right and gives [a,d,b,c].
            long id = queue[from];
            if (from < to) {
                System.arraycopy(queue, from + 1, queue, from, to - from);
            } else {
                System.arraycopy(queue, to, queue, to + 1, from - to);
            }
            queue[to] = id;
        }
        public void playAt(int pos) { open(pos, null, true); }
        public String getPath() { return path; }
        public long getAudioId() { return audioId; }
        public void setRepeatMode(int mode) { repeatMode = mode; }
        public int getShuffleMode() { return shuffleMode; }
        // Returns the first index holding id, or -1 when there is none.
        public int findIndex(int id, int type) {
            for (int i = 0; i < queue.length; i++) {
                if (queue[i] == id) {
                    return i;
                }
            }
            return -1;
        }
        public int countTracks(long id) {
            int n = 0;
            for (long q : queue) {
                n += q == id ? 1 : 0;
            }
            return n;
        }
        public void setRepeat(int mode) { repeatMode = mode; }
        public int getRepeat() { return repeatMode; }
        public int getError() { return error; }
        public int getAudioSessionId() { return player.getAudioSessionId(); }
        // The range falls back to -1500..1500 millibels when no equalizer exists.
        public int getMinBandLevel() { return equalizer != null ? equalizer.getBandLevelRange()[0] : -1500; }
        public int getMaxBandLevel() { return equalizer != null ? equalizer.getBandLevelRange()[1] : 1500; }
        public int getBandLevel(int band) { return bandLevels[band]; }
        public void setBalance(int balance) {
            // A balance of 50 gives a left volume of 0.5 and a right volume of 1; a balance of -50
            // gives the reverse.
            player.setVolume(Math.min(1f, 1f - balance / 100f), Math.min(1f, 1f + balance / 100f));
        }
        public void stop() { PlaybackService.this.stop(); }
        public void setBandLevel(int band, int level) { bandLevels[band] = level; applyEffects(); }
        public void setVirtualizerStrength(int strength) { virtualizerStrength = strength; applyEffects(); }
        public int getBassStrength() { return bassStrength; }
        public void setReverbPreset(int preset) { reverbPreset = preset; applyEffects(); }
        public int getReverbPreset() { return reverbPreset; }
        public long getTrackId() { return audioId; }
        public long getQueuePosition() { return queuePos; }
        // Both levels are stored before a single applyEffects call.
        public void setLoudnessAndReverb(int loud, int rev) { loudnessLevel = loud; reverbLevel = rev; applyEffects(); }
        public int getReverbLevel() { return reverbLevel; }
        public int getLoudness() { return loudnessLevel; }
        public void setReverbEnabled(boolean on) { reverbOn = on; applyEffects(); }
        public void pause() { PlaybackService.this.pause(); }
        public void setEffectsEnabled(boolean on) { effectsOn = on; applyEffects(); }
        public boolean isEffectsEnabled() { return effectsOn; }
        public int getVirtualizerStrength() { return virtualizerStrength; }
        public void setBassStrength(int strength) { bassStrength = strength; applyEffects(); }
        public void clearQueue() { queue = new long[0]; PlaybackService.this.stop(); }
        public boolean hasTrack(long playlistId) {
            // Checks whether the current track is in the given playlist by querying that
            // playlist's members for audioId.
            Cursor c = MusicUtils.query(PlaybackService.this,
                    MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                    new String[]{"audio_id"}, "audio_id = ?", new String[]{String.valueOf(audioId)}, null);
            boolean found = c != null && c.getCount() > 0;
            if (c != null) {
                c.close();
            }
            return found;
        }
        public String[] getBandNames() {
            // Always returns five labels, whatever the device's band count.
            String[] labels = new String[5];
            for (int i = 0; i < 5; i++) {
                labels[i] = bandLabel(equalizer != null && i < equalizer.getNumberOfBands()
                        ? equalizer.getCenterFreq((short) i) : CENTER_FREQS[i]);
            }
            return labels;
        }
        public void seekTo(long ms) { PlaybackService.this.seek(ms); }
        public void next() { PlaybackService.this.next(false); }
        public void setShuffleMode(int mode) { PlaybackService.this.setShuffleMode(mode); }
        public void setSleepTimer(long ms) {
            // setSleepTimer(60000) sets the end to a minute from now and starts ticking. Removing
            // callbacks first keeps a single tick chain when the timer is set again.
            sleepTimerActive = true;
            sleepTimerEnd = System.currentTimeMillis() + ms;
            sleepTimerTime = ms;
            sendBroadcast(new Intent(SLEEP_TIMER_CHANGE));
            handler.removeCallbacks(sleepTick);
            handler.postDelayed(sleepTick, 1000);
        }
        public void cancelSleepTimer() { PlaybackService.this.cancelSleepTimer(); }
    };
}
