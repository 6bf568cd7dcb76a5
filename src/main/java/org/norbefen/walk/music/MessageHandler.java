package org.norbefen.walk.music;

import android.os.Handler;

/**
 * A handler of the player that no message is sent to.
 */
class MessageHandler extends Handler {
    final PlayActi activity;

    MessageHandler(PlayActi activity) {
        this.activity = activity;
    }
}
