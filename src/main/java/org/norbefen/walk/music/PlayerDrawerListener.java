/*
 * Takes the drawer's slide, open, close and state callbacks and does nothing with any of them, so
 * registering it changes none of the drawer's behaviour.
 */
package org.norbefen.walk.music;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * The drawer's listener; its rows are kept current where the state changes.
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
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
