/*
 * Declares the calls a playback service exposes through Android's binder interface: queue editing,
 * track and album details, transport control, audio effects such as reverb, bass, virtualizer and
 * per-band levels, shuffle and repeat modes, and a sleep timer. Every method but hasTrack declares
 * RemoteException, so each call can fail when the remote side is gone and callers must catch it.
 */
package org.norbefen.walk.music.receiver;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPlaybackService extends IInterface {
    void clearQueue() throws RemoteException;

    int countTracks(long id) throws RemoteException;

    int findIndex(int key, int type) throws RemoteException;

    void insertQueue(long[] list, int position) throws RemoteException;

    void enqueue(long[] list, int action) throws RemoteException;

    long getCurrentAlbumId() throws RemoteException;

    String getArtistName() throws RemoteException;

    long getCurrentTrackId() throws RemoteException;

    String getTitle() throws RemoteException;

    String getPath() throws RemoteException;

    String getAlbumName() throws RemoteException;

    int getReverbLevel() throws RemoteException;

    int getReverbPreset() throws RemoteException;

    /**
     * One of three id getters, alongside getCurrentTrackId and getAudioId, each returning a long.
     */
    long getTrackId() throws RemoteException;

    int getLoudness() throws RemoteException;

    /** The repeat mode, as getRepeatMode, under its own transaction code. */
    int getRepeat() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    int getError() throws RemoteException;

    int getMaxBandLevel() throws RemoteException;

    int getBassStrength() throws RemoteException;

    int getVirtualizerStrength() throws RemoteException;

    int getShuffleMode() throws RemoteException;

    long getDuration() throws RemoteException;

    long getPosition() throws RemoteException;

    /**
     * Returned as a long while playAt and moveQueueItem take int positions, so callers must narrow
     * the value before passing it back.
     */
    long getQueuePosition() throws RemoteException;

    /**
     * Returns the queue as an array of long ids, the same type insertQueue and enqueue accept.
     */
    long[] getQueueIds() throws RemoteException;

    String[] getBandNames() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    void moveQueueItem(int from, int to) throws RemoteException;

    void next() throws RemoteException;

    void openFile(String path) throws RemoteException;

    void pause() throws RemoteException;

    void playAt(int pos) throws RemoteException;

    /** Sets the repeat mode, as setRepeatMode, under its own transaction code. */
    void setRepeat(int mode) throws RemoteException;

    /**
     * Sets both values in one call, while getLoudness and getReverbLevel read them separately.
     */
    void setLoudnessAndReverb(int loudness, int reverbLevel) throws RemoteException;

    /**
     * Unlike most methods here, this declares no RemoteException, so callers need no catch for it.
     */
    boolean hasTrack(long playlistId);

    void play() throws RemoteException;

    /** Pauses, as pause, under its own transaction code. */
    void pausePlayback() throws RemoteException;

    void prev() throws RemoteException;

    void setRepeatMode(int mode) throws RemoteException;

    void setVirtualizerStrength(int strength) throws RemoteException;

    void setBassStrength(int strength) throws RemoteException;

    void setBalance(int balance) throws RemoteException;

    void skip() throws RemoteException;

    void setReverbPreset(int preset) throws RemoteException;

    void setReverbEnabled(boolean enabled) throws RemoteException;

    int getMinBandLevel() throws RemoteException;

    void setEffectsEnabled(boolean enabled) throws RemoteException;

    void stop() throws RemoteException;

    void setBandLevel(int band, int level) throws RemoteException;

    void seekTo(long pos) throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isEffectsEnabled() throws RemoteException;

    /** Stops, as stop, under its own transaction code. */
    void stopPlayback() throws RemoteException;

    long getAudioId() throws RemoteException;

    /**
     * Unlike seekTo, which returns nothing, this returns a long for the same long argument.
     */
    long seek(long position) throws RemoteException;

    int getBandLevel(int band) throws RemoteException;

    void setShuffleMode(int mode) throws RemoteException;

    /**
     * Takes its duration as a long in ms; cancelSleepTimer takes no argument.
     */
    void setSleepTimer(long ms) throws RemoteException;

    void cancelSleepTimer() throws RemoteException;
}
