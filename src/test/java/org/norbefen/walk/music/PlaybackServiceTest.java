/*
 * Robolectric tests of PlaybackService through IPlaybackService, with three songs in a fake media
 * store. bind() goes through MusicUtils.bindToService as the screens do. A receiver records the
 * names of META_CHANGED, PLAYSTATE_CHANGED and SLEEP_TIMER_CHANGE broadcasts with the package
 * prefix removed. The last test wraps the stub in a forwarding Binder, so the same calls also pass
 * through the parcel-based proxy.
 */
package org.norbefen.walk.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.audiofx.Equalizer;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.receiver.IPlaybackService;
import org.norbefen.walk.music.receiver.MediaPlaybackServiceStub;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> broadcasts = new ArrayList<>();
    private PlaybackService service;
    /**
     * The audio ids addSong returned, in insertion order; used as a queue and to check getAudioId.
     */
    private long[] ids;

    @Before
    public void setUp() {
        FakeMediaStore store = FakeMediaStore.install();
        ids = new long[]{
                store.addSong("A song", "Ann", "First", 11, "/sdcard/a.mp3", 100000),
                store.addSong("B song", "Bob", "Second", 12, "/sdcard/b.mp3", 200000),
                store.addSong("C song", "Cid", "Third", 13, "/sdcard/c.mp3", 300000)};
        service = FakeMediaStore.playbackService();
        IntentFilter filter = new IntentFilter(PlaybackService.META_CHANGED);
        filter.addAction(PlaybackService.PLAYSTATE_CHANGED);
        filter.addAction(PlaybackService.SLEEP_TIMER_CHANGE);
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Stored without the package prefix, so assertions read "metachanged" or
                // "sleep.timer.change".
                broadcasts.add(intent.getAction().replace("org.norbefen.walk.music.", ""));
            }
        }, filter);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds as the screens do and returns what their ServiceConnection gets. */
    private IPlaybackService bind() {
        // A one-element array lets the anonymous connection hand the interface back out.
        final IPlaybackService[] got = new IPlaybackService[1];
        ServiceToken token = MusicUtils.bindToService(app, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder binder) {
                got[0] = MediaPlaybackServiceStub.asInterface(binder);
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        });
        assertNotNull(token);
        // The connection callback is delivered on the main looper, so it has run only after this
        // idle.
        idle();
        assertNotNull(got[0]);
        // bindToService also publishes the interface in MusicUtils.service, which other MusicUtils
        // calls use.
        assertEquals(got[0], MusicUtils.service);
        return got[0];
    }

    @Test
    public void playPauseSeekAndQueueThroughTheBinding() throws RemoteException {
        IPlaybackService s = bind();
        s.stopPlayback();
        s.openFile("/sdcard/b.mp3");
        idle();
        assertTrue(s.isPlaying());
        assertEquals("B song", s.getTitle());
        assertEquals("Bob", s.getArtistName());
        assertEquals("Second", s.getAlbumName());
        assertEquals(12, s.getCurrentAlbumId());
        assertEquals(ids[1], s.getAudioId());
        assertEquals(200000, s.getDuration());
        assertTrue(broadcasts.contains("metachanged"));
        assertTrue(broadcasts.contains("playstatechanged"));

        broadcasts.clear();
        s.pausePlayback();
        idle();
        assertFalse(s.isPlaying());
        // Pausing sends only a play-state broadcast, with no metadata change.
        assertEquals("[playstatechanged]", broadcasts.toString());
        s.play();
        assertTrue(s.isPlaying());
        s.seek(30000);
        idle();
        assertEquals(30000, s.getPosition());
        // 200000 ms is 200 s, which formats as 3:20.
        assertEquals("3:20", MusicUtils.formatDuration(app, s.getDuration() / 1000));

        s.stopPlayback();
        assertFalse(s.isPlaying());
        s.play();
        assertTrue("a stopped track plays again", s.isPlaying());
        assertEquals("B song", s.getTitle());

        // Queue A, B, C with A current, so skip reaches B.
        s.insertQueue(ids, 0);
        s.skip();
        assertEquals("B song", s.getTitle());
        s.prev();
        s.prev();
        // Two prevs from B reach A and then wrap round to C.
        assertEquals("the previous of the first is the last", "C song", s.getTitle());
        s.skip();
        assertEquals("the next of the last is the first", "A song", s.getTitle());

        // A stream or a file outside the media store has no audio id and no album.
        s.openFile("http://radio.example/live");
        assertEquals(-1, s.getAudioId());
        assertEquals("<unknown>", s.getAlbumName());
    }

    @Test
    public void repeatAndShuffleModesDecideTheTrackEnd() throws RemoteException {
        IPlaybackService s = bind();
        // Starts at index 2, the 300000 ms song, so 300001 ms later the track has ended.
        s.insertQueue(ids, 2);
        s.setRepeatMode(1);
        assertEquals(1, s.getRepeat());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300001));
        assertEquals("repeat current plays it again", "C song", s.getTitle());
        assertTrue(s.isPlaying());

        // setRepeat and setRepeatMode both set the mode read by getRepeat.
        s.setRepeat(2);
        assertEquals(2, s.getRepeat());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300001));
        assertEquals("repeat all wraps", "A song", s.getTitle());

        s.setRepeatMode(0);
        s.playAt(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300001));
        assertFalse("no repeat stops after the last", s.isPlaying());

        s.setShuffleMode(1);
        assertEquals(1, s.getShuffleMode());
        MusicUtils.togglePartyShuffle();
        assertEquals(2, s.getShuffleMode());
        // Party shuffle replaces shuffle mode 1 with 2 and keeps all three ids in the queue;
        // toggling again turns shuffle off.
        assertArrayEquals(ids, s.getQueueIds());
        MusicUtils.togglePartyShuffle();
        assertEquals(0, s.getShuffleMode());
    }

    @Test
    public void sleepTimerAlarmStopsPlaybackAndClearsTheTimer() throws RemoteException {
        IPlaybackService s = bind();
        s.insertQueue(ids, 0);
        s.setSleepTimer(60000);
        idle();
        assertTrue(PlaybackService.sleepTimerActive);
        // sleepTimerTime holds the remaining ms and counts down: 60000 after 20 s is 40000.
        assertEquals(60000, PlaybackService.sleepTimerTime);
        assertTrue(broadcasts.contains("sleep.timer.change"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(40000, PlaybackService.sleepTimerTime);

        // what the screens' alarm delivers when it goes off
        broadcasts.clear();
        // Delivered straight to onStartCommand, as the alarm intent would be.
        service.onStartCommand(new Intent(app, PlaybackService.class).setAction(PlaybackService.SLEEP_TIMER_EXIT), 0, 1);
        idle();
        assertFalse(s.isPlaying());
        assertFalse(PlaybackService.sleepTimerActive);
        assertEquals(0, PlaybackService.sleepTimerTime);
        assertEquals(0, PlaybackService.sleepTimerEnd);
        assertTrue(broadcasts.contains("sleep.timer.change"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five more seconds pass with no tick, so no countdown keeps running after the exit.
        assertEquals("the countdown stopped", 0, PlaybackService.sleepTimerTime);

        s.setSleepTimer(60000);
        s.cancelSleepTimer();
        assertFalse(PlaybackService.sleepTimerActive);
        assertEquals(0, PlaybackService.sleepTimerTime);
    }

    @Test
    public void effectsAreSetOnTheSessionAndReadBack() throws RemoteException {
        IPlaybackService s = bind();
        Equalizer eq = service.equalizer;
        // The shadow equalizer has no level range of its own: give it a device's -1500..1500 mB.
        eq.setParameter(1, ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
                .putShort((short) -1500).putShort((short) 1500).array());
        assertEquals(-1500, s.getMinBandLevel());
        assertEquals(1500, s.getMaxBandLevel());
        assertEquals(5, s.getBandNames().length);
        s.setBandLevel(1, 900);
        s.setBassStrength(700);
        s.setVirtualizerStrength(300);
        s.setReverbPreset(4);
        s.setLoudnessAndReverb(60, 25);
        assertEquals(900, s.getBandLevel(1));
        assertEquals(700, s.getBassStrength());
        assertEquals(300, s.getVirtualizerStrength());
        assertEquals(4, s.getReverbPreset());
        assertEquals(60, s.getLoudness());
        assertEquals(25, s.getReverbLevel());

        // The values are checked on the effect objects themselves, not only through the interface.
        assertEquals(900, eq.getBandLevel((short) 1));
        assertEquals(700, service.bassBoost.getRoundedStrength());
        assertEquals(4, service.reverb.getPreset());
        assertTrue(eq.getEnabled());
        // Disabling effects switches the equalizer itself off.
        s.setEffectsEnabled(false);
        assertFalse(s.isEffectsEnabled());
        assertFalse(eq.getEnabled());
    }

    @Test
    public void proxyCallsReachTheSameStubMethods() throws RemoteException {
        final IBinder stub = service.onBind(null);
        // A plain Binder has no local interface, so asInterface wraps it in the proxy, and each
        // call is parcelled through transact into the stub.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
        IPlaybackService p = MediaPlaybackServiceStub.asInterface(remote);
        assertFalse(p instanceof MediaPlaybackServiceStub);
        p.stopPlayback();
        p.openFile("/sdcard/c.mp3");
        assertTrue(p.isPlaying());
        assertEquals("C song", p.getTitle());
        assertEquals("Cid", p.getArtistName());
        assertEquals("Third", p.getAlbumName());
        assertEquals(13, p.getCurrentAlbumId());
        assertEquals(ids[2], p.getAudioId());
        assertEquals(300000, p.getDuration());
        p.seek(5000);
        idle();
        assertEquals(5000, p.getPosition());
        p.pausePlayback();
        assertFalse(p.isPlaying());
        p.play();
        assertTrue(p.isPlaying());
        p.pause();
        assertFalse(p.isPlaying());
        p.insertQueue(ids, 0);
        p.skip();
        p.skip();
        p.prev();
        // Skip, skip, prev from A ends on B.
        assertEquals("B song", p.getTitle());
        p.setRepeatMode(2);
        assertEquals(2, p.getRepeat());
        p.setRepeat(1);
        assertEquals(1, p.getRepeat());
        p.setShuffleMode(1);
        assertEquals(1, p.getShuffleMode());
        p.setBandLevel(2, 600);
        assertEquals(600, p.getBandLevel(2));
        p.setLoudnessAndReverb(40, 70);
        assertEquals(40, p.getLoudness());
        assertEquals(70, p.getReverbLevel());
        p.setReverbPreset(3);
        assertEquals(3, p.getReverbPreset());
        p.setBassStrength(500);
        assertEquals(500, p.getBassStrength());
        p.setVirtualizerStrength(200);
        assertEquals(200, p.getVirtualizerStrength());
        p.setEffectsEnabled(false);
        assertFalse(p.isEffectsEnabled());
        assertEquals(5, p.getBandNames().length);
        // The session id read through the proxy matches the one read from the local stub.
        assertEquals(s(service).getAudioSessionId(), p.getAudioSessionId());
        p.setSleepTimer(1000);
        assertTrue(PlaybackService.sleepTimerActive);
        p.cancelSleepTimer();
        assertFalse(PlaybackService.sleepTimerActive);
    }

    private static IPlaybackService s(PlaybackService service) {
        return MediaPlaybackServiceStub.asInterface(service.onBind(null));
    }
}
