/*
 * Click handler for the second activity mode. It sets the fragment's selectedMode to 2 and swaps
 * all four mode icons, giving only the second a white background and the others grey. It then
 * refreshes and saves the choice.
 */
package org.norbefen.walk.music.fragment;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class SelectSecondModeListener implements View.OnClickListener {
    final ActivityModeFragment fragment;

    SelectSecondModeListener(ActivityModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // selectedMode is assigned before refreshModeViews and saveSelectedMode, so both calls see
        // the new value 2.
        fragment.selectedMode = 2;
        fragment.firstModeIcon.setImageResource(R.drawable.walking_slowmo_active);
        fragment.secondModeIcon.setImageResource(R.drawable.move_disable);
        fragment.thirdModeIcon.setImageResource(R.drawable.running_fast_disable);
        fragment.fourthModeIcon.setImageResource(R.drawable.both);
        fragment.firstModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.secondModeIcon.setBackgroundColor(Color.WHITE);
        fragment.thirdModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.fourthModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.refreshModeViews();
        fragment.saveSelectedMode();
    }
}
