/*
 * Toggles the start-side drawer: if it is open every drawer is closed, otherwise the start drawer
 * is opened, so one icon serves both ways.
 */
package org.norbefen.walk.music;

import android.view.Gravity;
import android.view.View;

/**
 * Opens or closes the drawer.
 */
class MenuIconClickListener implements View.OnClickListener {
    final PlayActi activity;

    MenuIconClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.drawerLayout.closeDrawers();
        } else {
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
