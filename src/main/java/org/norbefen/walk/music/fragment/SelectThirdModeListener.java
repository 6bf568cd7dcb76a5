/*
 * Click handler for the third activity mode. It swaps all four mode icons, sets the fragment's
 * selectedMode to 3, and gives only the third icon a white background and the others grey. It then
 * refreshes and saves the choice.
 */
package org.norbefen.walk.music.fragment;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class SelectThirdModeListener implements View.OnClickListener {
    final ActivityModeFragment fragment;

    SelectThirdModeListener(ActivityModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.firstModeIcon.setImageResource(R.drawable.walking_slowmo_active);
        fragment.secondModeIcon.setImageResource(R.drawable.walking_slowmo_disable);
        fragment.thirdModeIcon.setImageResource(R.drawable.running_fast_active);
        fragment.fourthModeIcon.setImageResource(R.drawable.both);
        // The assignment sits after the image swaps but before refreshModeViews and
        // saveSelectedMode, so both calls see the new value 3.
        fragment.selectedMode = 3;
        fragment.firstModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.secondModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.thirdModeIcon.setBackgroundColor(Color.WHITE);
        fragment.fourthModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.refreshModeViews();
        fragment.saveSelectedMode();
    }
}
