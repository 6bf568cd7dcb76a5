package org.norbefen.walk.music.tab;

import android.content.Intent;
import android.view.View;

import org.norbefen.walk.music.PreferActi;

/**
 * Click listener for preference.
 */
class PreferenceClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    PreferenceClickListener(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PreferActi.class));
        // Must come right after startActivity to set the transition for that launch.
        activity.overridePendingTransition(2130968605,
                2130968610);
    }
}
