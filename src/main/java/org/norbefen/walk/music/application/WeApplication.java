package org.norbefen.walk.music.application;

import android.app.Application;

/**
 * The app's process-wide state: whether the lock-screen service runs, and the steps of the walk in progress.
 */
public class WeApplication extends Application {

	public static boolean musicServiceRunning;

	public static int sessionSteps;
}
