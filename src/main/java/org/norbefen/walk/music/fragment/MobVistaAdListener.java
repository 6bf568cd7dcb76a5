package org.norbefen.walk.music.fragment;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.List;

/**
 * Hands the loaded MobVista campaigns to the home tab, where AdUpdateHandler shows the first.
 */
class MobVistaAdListener implements MvNativeHandler.NativeAdListener {
    final HomeFragment homeFragment;

    MobVistaAdListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        homeFragment.campaigns = campaigns;
        homeFragment.uiHandler.sendEmptyMessage(23);
    }

    @Override
    public void onAdLoadError(String message) {
    }
}
