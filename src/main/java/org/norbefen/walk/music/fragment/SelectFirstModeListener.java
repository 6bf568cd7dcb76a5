/*
 * Click handler for the first activity mode. It sets the fragment's selectedMode to 1 and swaps
 * all four mode icons, giving only the first a white background and the others grey. It then
 * refreshes and saves the choice.
 */
package org.norbefen.walk.music.fragment;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class SelectFirstModeListener implements View.OnClickListener {
    final ActivityModeFragment fragment;

    SelectFirstModeListener(ActivityModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // selectedMode is assigned before refreshModeViews and saveSelectedMode, so both calls see
        // the new value 1.
        fragment.selectedMode = 1;
        fragment.firstModeIcon.setImageResource(R.drawable.walking_running_slowmo_active);
        fragment.secondModeIcon.setImageResource(R.drawable.walking_slowmo_disable);
        fragment.thirdModeIcon.setImageResource(R.drawable.running_fast_disable);
        fragment.fourthModeIcon.setImageResource(R.drawable.both);
        fragment.firstModeIcon.setBackgroundColor(Color.WHITE);
        fragment.secondModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.thirdModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.fourthModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));

        fragment.refreshModeViews();
        fragment.saveSelectedMode();
    }
}
