/*
 * Click handler for the fourth activity mode. It sets the fragment's selectedMode to 4 and swaps
 * all four mode icons, giving only the fourth a white background and the others grey. It then
 * refreshes and saves the choice.
 */
package org.norbefen.walk.music.fragment;

import android.graphics.Color;
import android.view.View;

import org.norbefen.walk.music.R;

class SelectFourthModeListener implements View.OnClickListener {
    final ActivityModeFragment fragment;

    SelectFourthModeListener(ActivityModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // selectedMode is assigned before refreshModeViews and saveSelectedMode, so both calls see
        // the new value 4.
        fragment.selectedMode = 4;
        fragment.firstModeIcon.setImageResource(R.drawable.walking_slowmo_active);
        fragment.secondModeIcon.setImageResource(R.drawable.walking_slowmo_disable);
        fragment.thirdModeIcon.setImageResource(R.drawable.running_fast_disable);
        fragment.fourthModeIcon.setImageResource(R.drawable.both_active);
        fragment.firstModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.secondModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.thirdModeIcon.setBackgroundColor(Color.parseColor("#cccccc"));
        fragment.fourthModeIcon.setBackgroundColor(Color.WHITE);

        fragment.refreshModeViews();
        fragment.saveSelectedMode();
    }
}
