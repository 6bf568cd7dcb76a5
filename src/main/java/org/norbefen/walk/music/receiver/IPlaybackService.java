package org.norbefen.walk.music.receiver;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Extends IInterface, the Binder interface base. Nearly every method declares RemoteException
 * because a call may cross into another process and fail there.
 */
public interface IPlaybackService extends IInterface {
    void clearQueue() throws RemoteException;

    int countTracks(long bucketid) throws RemoteException;

    int findIndex(int key, int type) throws RemoteException;

    void insertQueue(long[] list, int type) throws RemoteException;

    void enqueue(long[] list, int action) throws RemoteException;

    long getCurrentAlbumId() throws RemoteException;

    String getAlbumName() throws RemoteException;

    long getCurrentTrackId() throws RemoteException;

    String getTitle() throws RemoteException;

    String getPath() throws RemoteException;

    String getArtist() throws RemoteException;

    int getReverbLevel() throws RemoteException;

    int getReverbPreset() throws RemoteException;

    long getTrackId() throws RemoteException;

    int getLoudness() throws RemoteException;

    int getStatus() throws RemoteException;

    int getBuffering() throws RemoteException;

    int getError() throws RemoteException;

    int getMaxBandLevel() throws RemoteException;

    int getBassStrength() throws RemoteException;

    int getVirtualizerStrength() throws RemoteException;

    int getCount() throws RemoteException;

    long getElapsed() throws RemoteException;

    long getLastPlayed() throws RemoteException;

    long getQueueId() throws RemoteException;

    long[] getQueueIds() throws RemoteException;

    String[] getBandNames() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    void moveQueueItem(int from, int to) throws RemoteException;

    void next() throws RemoteException;

    void openFile(String path) throws RemoteException;

    void pause() throws RemoteException;

    void playAt(int pos) throws RemoteException;

    void removeAt(int pos) throws RemoteException;

    void setLoudnessAndReverb(int loudness, int reverbLevel) throws RemoteException;

    /**
     * Unlike most methods here, this declares no RemoteException, so callers need no catch for it.
     */
    boolean hasTrack(long trackid);

    void reset() throws RemoteException;

    void resume() throws RemoteException;

    void rewind() throws RemoteException;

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

    boolean isPaused() throws RemoteException;

    boolean isEffectsEnabled() throws RemoteException;

    void togglePlayback() throws RemoteException;

    long getBufferPosition() throws RemoteException;

    long getAlbumOf(long trackid) throws RemoteException;

    int getBandLevel(int band) throws RemoteException;

    void setShuffleMode(int mode) throws RemoteException;

    void setSleepTimer(long ms) throws RemoteException;

    void cancelSleepTimer() throws RemoteException;
}
