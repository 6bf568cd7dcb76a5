/*
 * Opens the LPlayActi options menu on click, ignoring which view was clicked.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

class LPlayMenuClickListener implements View.OnClickListener {
    final LPlayActi activity;

    LPlayMenuClickListener(final LPlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.openOptionsMenu();
    }
}
