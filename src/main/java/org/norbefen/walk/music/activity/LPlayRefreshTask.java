package org.norbefen.walk.music.activity;

class LPlayRefreshTask implements Runnable {
    final LPlayActi activity;

    LPlayRefreshTask(final LPlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends message 1 every 18 seconds until paused is true or the thread is interrupted, which
        // ends it at once.
        while (!this.activity.paused) {
            try {
                Thread.sleep(18000L);
            }
            catch (InterruptedException ex) {
                return;
            }
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
