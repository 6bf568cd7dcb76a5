package org.norbefen.walk.music;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Rebuilds the drawer rows, so the party shuffle and sleep timer rows are current, whenever it
 * opens.
 */
class PlayerDrawerListener implements DrawerLayout.DrawerListener {
    final PlayActi activity;

    PlayerDrawerListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.refreshPlaylistMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
