package org.norbefen.walk.music;

/**
 * Refreshes the track info and play state after a result came back.
 */
class ResultRefreshRunnable implements Runnable {
    final PlayActi activity;

    ResultRefreshRunnable(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateTrackInfo();
        activity.updatePlayState();
    }
}
