/*
 * Fills the HomeFragment's ad views on the handler's thread, using ad data that the fragment must
 * already hold in its fields when the message arrives. A message with code 23 shows the first
 * entry of the fragment's campaign list and loads its icon through Glide. A message with code 25
 * fills the native ad layout and registers its views for taps. Any other code is ignored. If the
 * needed data is absent, the handler returns without touching any view, so the layouts keep
 * whatever visibility they had.
 */
package org.norbefen.walk.music.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.mobvista.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.List;

class AdUpdateHandler extends Handler {
    final HomeFragment fragment;

    AdUpdateHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 23:
                // Returns quietly when the fragment's static handler reference is null or the
                // campaign list is empty, so get(0) below is only reached with at least one
                // campaign.
                if (HomeFragment.nativeAdHandler == null) {
                    return;
                }
                if (fragment.campaigns.size() <= 0) {
                    return;
                }
                fragment.campaignLayout.setVisibility(View.VISIBLE);
                // Only the first campaign is shown.
                Campaign campaign = fragment.campaigns.get(0);
                fragment.campaignTitle.setText(campaign.getAppName());
                fragment.campaignDescription.setText(campaign.getAppDesc());
                Glide.with(this.fragment.context).load(campaign.getIconUrl()).into(fragment.campaignIcon);
                break;
            case 25:
                // Without a loaded native ad nothing is shown, and the native layout keeps its
                // previous visibility.
                if (fragment.nativeAd == null) {
                    return;
                }
                fragment.nativeAdLayout.setVisibility(View.VISIBLE);
                fragment.nativeAdSubtitle.setText(fragment.nativeAd.getAdSubtitle());
                fragment.adTitleText.setText(fragment.nativeAd.getAdCallToAction());
                NativeAd.Image adCoverImage = fragment.nativeAd.getAdCoverImage();
                NativeAd.downloadAndDisplayImage(fragment.nativeAd.getAdIcon(), fragment.nativeAdIcon);
                NativeAd.downloadAndDisplayImage(adCoverImage, fragment.nativeAdCover);
                // The subtitle, call-to-action text, cover and icon are the views that respond to
                // taps; the whole layout is passed as the container that owns them.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(fragment.nativeAdSubtitle);
                clickableViews.add(fragment.adTitleText);
                clickableViews.add(fragment.nativeAdCover);
                clickableViews.add(fragment.nativeAdIcon);
                AdChoicesView adChoicesView = new AdChoicesView(fragment.context, fragment.nativeAd, true);
                fragment.adChoicesContainer.addView(adChoicesView);
                fragment.nativeAd.registerViewForInteraction(fragment.nativeAdLayout, clickableViews);
                break;
            default:
                break;
        }
    }
}
