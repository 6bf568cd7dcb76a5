package org.norbefen.walk.music.views;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

/**
 * Runs child activities inside a MyActivityGroup, each under an id, and hands out their windows
 * so their decor views can be embedded.
 */
public class ActivityGroupManager {
    private final LocalActivityManager manager;

    ActivityGroupManager(LocalActivityManager manager) {
        this.manager = manager;
    }

    /**
     * Starts (or brings back) the child activity under this id and returns its window.
     */
    public Window startActivity(String id, Intent intent) {
        return manager.startActivity(id, intent);
    }
}
