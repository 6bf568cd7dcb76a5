/*
 * Toggles HomeFragment's stopwatch between paused and running through the ignoreSensors flag, and
 * shows an alert toast instead when appPaused is set.
 */
package org.norbefen.walk.music.fragment;

import android.os.SystemClock;
import android.view.View;

import org.norbefen.walk.music.R;

class TimerClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    TimerClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.homeFragment.appPaused)
            HomeFragment.showAlertToast();
        else {
            if (this.homeFragment.ignoreSensors) {
                // Resume, with time compensation
                this.homeFragment.ignoreSensors = false;
                // Rebuilds the base from the stored negative offset so the count resumes where it
                // stopped: with -60000 stored and now 200000, the base becomes 140000 and the
                // display reads 60000 ms again.
                this.homeFragment.stopwatch.setBase(SystemClock.elapsedRealtime() +
                        this.homeFragment.pausedElapsed);
                this.homeFragment.stopwatch.start();
                this.homeFragment.pauseButton.setText(homeFragment.getResources().getString(R.string.Pause));
            } else {
                // Pause
                this.homeFragment.ignoreSensors = true;
                // Stores base minus now, the negative of the time shown; base 1000 and now 61000
                // give -60000.
                this.homeFragment.pausedElapsed = this.homeFragment.stopwatch.getBase() - SystemClock.elapsedRealtime();
                this.homeFragment.stopwatch.stop();
                this.homeFragment.lastLocation = null;
                this.homeFragment.pauseButton.setText(homeFragment.getResources().getString(R.string.Resume));
            }
        }
    }
}
