package org.norbefen.walk.music.activity;

class LPlayRefreshTask implements Runnable {
    final LPlayActi activity;

    LPlayRefreshTask(final LPlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends message 1 every 18 seconds until paused is true. Because paused is checked only
        // after each sleep, an interrupt still sends one more message.
        while (!this.activity.paused) {
            try {
                Thread.sleep(18000L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
