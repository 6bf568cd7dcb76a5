package org.norbefen.walk.music.fragment;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.List;

/**
 * Hands the loaded MobVista campaigns to the records tab, where CampaignHandler shows the first.
 */
class NativeAdListener implements MvNativeHandler.NativeAdListener {
    final RecordsFragment fragment;

    NativeAdListener(RecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        fragment.campaigns = campaigns;
        fragment.adHandler.sendEmptyMessage(0);
    }

    @Override
    public void onAdLoadError(String message) {
    }
}
