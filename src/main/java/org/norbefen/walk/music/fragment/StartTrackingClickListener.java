/*
 * Handles a tap on the HomeFragment's start button. It first loads the current weekday's saved
 * totals from preferences into the fragment's base fields. If GPS is off, it hands over to
 * checkGpsEnabled. With GPS on, a tap is accepted only when more than 2000 ms have passed since
 * the last accepted tap and the static readyToStart flag is set. Tracking then starts directly
 * below Android M or when fine location is already granted; otherwise the user sees a rationale
 * dialog or is asked for the permission.
 */
package org.norbefen.walk.music.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.views.LockableViewPager;

class StartTrackingClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    StartTrackingClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The pulse animation is attached on every tap, even one that the GPS or timing checks
        // later reject.
        fragment.logoImage.setAnimation(fragment.pulseAnimation);

        // Load the saved totals of the current day as the base values
        SharedPreferences pref = fragment.context.getSharedPreferences("cans", Context.MODE_PRIVATE);
        // Each key joins the fragment's weekdayKey with a fixed suffix, so every weekday keeps its
        // own totals; a missing key gives 0.
        fragment.savedStepsBase = pref.getInt(fragment.weekdayKey + "Koraci", 0);
        // The doubles are stored as long bit patterns, so each is decoded with longBitsToDouble;
        // the default doubleToLongBits(0) decodes back to 0.0.
        fragment.savedCaloriesBase = Double.longBitsToDouble(pref.getLong(fragment.weekdayKey + "Kalorije", Double.doubleToLongBits(0)));
        fragment.savedDistanceBase = Double.longBitsToDouble(pref.getLong(fragment.weekdayKey + "Rastojanje", Double.doubleToLongBits(0)));
        fragment.savedTimeBase = Double.longBitsToDouble(pref.getLong(fragment.weekdayKey + "Vreme", Double.doubleToLongBits(0)));

        LocationManager locationManager = (LocationManager) fragment.context.getSystemService(Context.LOCATION_SERVICE);

        // The base values above are set even when GPS is off and tracking does not start.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            fragment.checkGpsEnabled();
        } else {
            // Taps within 2000 ms of lastClickTime are ignored, and so are taps while
            // readyToStart is false.
            if ((System.currentTimeMillis() - fragment.lastClickTime > 2000) && HomeFragment.readyToStart) {
                // lastClickTime changes only on accepted taps. For example, with taps at 0, 1500
                // and 2500 ms, the tap at 1500 is dropped because 1500 is not above 2000, and the
                // tap at 2500 is accepted. The time is recorded even when the permission path
                // below does not start tracking.
                fragment.lastClickTime = System.currentTimeMillis();
                // Below Android M, permissions are granted at install time, so tracking starts
                // without a runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // readyToStart is cleared so later taps fail the check above. Paging is then
                    // locked, and the stop button and tracking layout replace the start button.
                    HomeFragment.readyToStart = false;
                    fragment.startTracking();
                    LockableViewPager.setPagingEnabled(false);
                    fragment.stopButton.setVisibility(View.VISIBLE);
                    fragment.trackingLayout.setVisibility(View.VISIBLE);
                    fragment.startButton.setVisibility(View.INVISIBLE);
                } else {
                    if (fragment.getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        HomeFragment.readyToStart = false;
                        fragment.startTracking();
                        LockableViewPager.setPagingEnabled(false);
                        fragment.stopButton.setVisibility(View.VISIBLE);
                        fragment.trackingLayout.setVisibility(View.VISIBLE);
                        fragment.startButton.setVisibility(View.INVISIBLE);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.context);
                        alertDialog.setTitle(fragment.getResources().getString(R.string.permission_request_title));
                        alertDialog.setMessage(fragment.getResources().getString(R.string.permission_request_message));
                        alertDialog.setPositiveButton(fragment.getResources().getString(R.string.permission_ok), new PermissionRequestClickListener(this));
                        AlertDialog alert = alertDialog.create();
                        // Touching outside does not close the dialog; its only button requests the
                        // permission.
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                    } else {
                        Toast.makeText(fragment.getActivity(), "44", Toast.LENGTH_SHORT).show();
                        // The answer goes to the fragment's permission callback with request code
                        // 0; this branch does not start tracking itself.
                        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                    }
                }
            }

        }
    }
}
