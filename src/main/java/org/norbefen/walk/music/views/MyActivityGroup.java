/*
 * An ActivityGroup that lazily builds one ActivityGroupManager over its LocalActivityManager and
 * hands it out under two getter names.
 */
package org.norbefen.walk.music.views;

import android.app.ActivityGroup;

/**
 * An activity that embeds other activities' windows through its ActivityGroupManager.
 */
public class MyActivityGroup extends ActivityGroup {
    private ActivityGroupManager groupManager;

    public ActivityGroupManager getGroupManager() {
        // Built on first call and then kept, so both getters return the same manager.
        if (groupManager == null) {
            groupManager = new ActivityGroupManager(getLocalActivityManager());
        }
        return groupManager;
    }

    public ActivityGroupManager getBrowserManager() {
        return getGroupManager();
    }
}
