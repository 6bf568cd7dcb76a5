/*
 * Starts PreferActi from the home tab with the base_activity_open and base_activity_close
 * animations. overridePendingTransition has to follow startActivity directly to apply to that
 * launch.
 */
package org.norbefen.walk.music.tab;

import android.content.Intent;
import android.view.View;

import org.norbefen.walk.music.PreferActi;
import org.norbefen.walk.music.R;

/**
 * Opens the preferences screen.
 */
class PreferenceClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    PreferenceClickListener(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PreferActi.class));
        activity.overridePendingTransition(R.anim.base_activity_open,
                R.anim.base_activity_close);
    }
}
