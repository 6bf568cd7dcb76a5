/*
 * Inflates the mode tab and wires one listener per mode icon, plus one that opens the charts. It
 * then restores the mode saved as "mode" in "cans" by replaying that mode's listener with a null
 * view. refreshModeViews invalidates all four icons, and saveSelectedMode writes selectedMode back
 * under the same key. Both use fields set in onCreateView, so they need it to have run first.
 */
package org.norbefen.walk.music.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.norbefen.walk.music.R;

/**
 * The second home tab: four activity modes, one of them chosen, and the way to the charts.
 */
public class ActivityModeFragment extends Fragment {
    Context context;
    /**
     * Stored 1-based: mode 1 is the first icon and mode 4 the fourth. It defaults to 1 when
     * nothing is saved.
     */
    int selectedMode;
    ImageView firstModeIcon;
    ImageView secondModeIcon;
    ImageView thirdModeIcon;
    ImageView fourthModeIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_mode, container, false);
        context = getActivity();
        firstModeIcon = (ImageView) rootView.findViewById(R.id.mode_first);
        secondModeIcon = (ImageView) rootView.findViewById(R.id.mode_second);
        thirdModeIcon = (ImageView) rootView.findViewById(R.id.mode_third);
        fourthModeIcon = (ImageView) rootView.findViewById(R.id.mode_fourth);
        // The array order must match the mode numbers, because the restore below indexes it with
        // selectedMode - 1.
        View.OnClickListener[] modeListeners = {new SelectFirstModeListener(this), new SelectSecondModeListener(this),
                new SelectThirdModeListener(this), new SelectFourthModeListener(this)};
        firstModeIcon.setOnClickListener(modeListeners[0]);
        secondModeIcon.setOnClickListener(modeListeners[1]);
        thirdModeIcon.setOnClickListener(modeListeners[2]);
        fourthModeIcon.setOnClickListener(modeListeners[3]);
        rootView.findViewById(R.id.mode_charts).setOnClickListener(new OpenChartsListener(this));
        // The saved mode is shown again the way its listener shows it.
        selectedMode = context.getSharedPreferences("cans", Context.MODE_PRIVATE).getInt("mode", 1);
        // A saved 3 runs SelectThirdModeListener. A saved value outside 1-4 throws
        // ArrayIndexOutOfBoundsException, and because the view passed is null, any use of it in
        // the listener throws NullPointerException.
        modeListeners[selectedMode - 1].onClick(null);
        return rootView;
    }

    void refreshModeViews() {
        firstModeIcon.invalidate();
        secondModeIcon.invalidate();
        thirdModeIcon.invalidate();
        fourthModeIcon.invalidate();
    }

    void saveSelectedMode() {
        // commit writes synchronously, so the mode is stored before this method returns.
        context.getSharedPreferences("cans", Context.MODE_PRIVATE).edit().putInt("mode", selectedMode).commit();
    }
}
