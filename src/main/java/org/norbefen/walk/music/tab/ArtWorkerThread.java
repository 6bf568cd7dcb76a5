package org.norbefen.walk.music.tab;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The thread album art is loaded on. It starts itself, so its looper is ready at once.
 */
class ArtWorkerThread extends HandlerThread {

	ArtWorkerThread(String name) {
		super(name);
		start();
	}

	Looper getWorkerLooper() {
		return getLooper();
	}

	void quitWorker() {
		quit();
	}
}
