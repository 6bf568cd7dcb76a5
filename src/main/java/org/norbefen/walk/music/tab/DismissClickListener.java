/*
 * Holds only the activity and dismisses its presetPopup on each click, without first checking
 * whether the popup is showing.
 */
package org.norbefen.walk.music.tab;

import android.view.View;

/**
 * Dismisses a Popup on click.
 */
class DismissClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    DismissClickListener(HomeTabActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Override
    public void onClick(View v) {
        activity.presetPopup.dismiss();
    }
}
