/*
 * Click listener that opens ChartsActi, building the intent from the ActivityModeFragment's
 * context and starting it through the fragment.
 */
package org.norbefen.walk.music.fragment;

import android.content.Intent;
import android.view.View;

import org.norbefen.walk.music.activity.ChartsActi;

class OpenChartsListener implements View.OnClickListener {
    final ActivityModeFragment fragment;

    OpenChartsListener(ActivityModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent chartsIntent = new Intent(fragment.context, ChartsActi.class);
        fragment.startActivity(chartsIntent);
    }
}
