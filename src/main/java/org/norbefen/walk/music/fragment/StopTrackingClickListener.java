/*
 * Handles the home tab's stop button. After tracking ends, it resets the pause label, turns
 * ViewPager paging back on and swaps the tracking controls for the start button.
 */
package org.norbefen.walk.music.fragment;

import android.view.View;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.views.LockableViewPager;

class StopTrackingClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    StopTrackingClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Saves the walk and opens the summary, then brings back the start state.
        fragment.stopTracking(0);
        // Clears ignoreSensors, so sensor input is no longer ignored after the stop.
        fragment.ignoreSensors = false;
        fragment.pauseButton.setText(fragment.getResources().getString(R.string.Pause));
        LockableViewPager.setPagingEnabled(true);
        fragment.startButton.setVisibility(View.VISIBLE);
        fragment.trackingLayout.setVisibility(View.INVISIBLE);
        fragment.stopButton.setVisibility(View.INVISIBLE);
    }
}
