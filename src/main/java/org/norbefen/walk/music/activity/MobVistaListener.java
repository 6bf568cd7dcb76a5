/*
 * Adds the native ad campaigns loaded for LPlayActi to its campaigns list, then signals the
 * activity's handler. Load errors are dropped without any action.
 */
package org.norbefen.walk.music.activity;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.List;

class MobVistaListener implements MvNativeHandler.NativeAdListener {
    final LPlayActi activity;

    MobVistaListener(final LPlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(final List<Campaign> campaigns, final int template) {
        // Campaigns add up across loads, because nothing here ever clears the list.
        this.activity.campaigns.addAll(campaigns);
        // LPlayHandler shows a campaign on the message whose what is campaignMessage.
        this.activity.handler.sendEmptyMessage(this.activity.campaignMessage);
    }

    @Override
    public void onAdLoadError(final String message) {
    }
}
