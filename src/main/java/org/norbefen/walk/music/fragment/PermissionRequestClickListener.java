/*
 * Positive-button handler for the rationale dialog built in StartTrackingClickListener; tapping it
 * asks for fine location permission through the parent's HomeFragment, with request code 0.
 */
package org.norbefen.walk.music.fragment;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final StartTrackingClickListener parentListener;

    PermissionRequestClickListener(StartTrackingClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.fragment.requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }
}
