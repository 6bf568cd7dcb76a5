/*
 * Dialog button handler that opens the system location source settings screen from HomeFragment,
 * whichever button was pressed, so location can be turned on.
 */
package org.norbefen.walk.music.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    LocationSettingsClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        homeFragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
