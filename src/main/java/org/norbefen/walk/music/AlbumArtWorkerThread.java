package org.norbefen.walk.music;

import android.os.HandlerThread;

/**
 * The thread album art is loaded on. It starts itself, so its looper is ready at once.
 */
class AlbumArtWorkerThread extends HandlerThread {

    AlbumArtWorkerThread(String name) {
        super(name);
        start();
    }
}
