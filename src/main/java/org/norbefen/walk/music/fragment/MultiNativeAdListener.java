/*
 * Handles CloudTech multi-native ad results for HomeFragment: on success it shows the first ad's
 * title, description and icon in the fragment's native ad layout, and on failure it asks the
 * fragment to load MobVista ads instead.
 */
package org.norbefen.walk.music.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.cloudtech.ads.core.CTAdvanceNative;
import com.cloudtech.ads.core.CTNative;
import com.cloudtech.ads.core.MultiAdsEventListener;

import java.util.List;

class MultiNativeAdListener extends MultiAdsEventListener {
    final HomeFragment homeFragment;

    MultiNativeAdListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onAdviewGotAdFail(CTNative ctNative) {
        super.onAdviewGotAdFail(ctNative);
        this.homeFragment.loadMobVistaAds("YOUR_MOBVISTA_UNIT_ID");
    }

    @Override
    public void onMultiNativeAdsSuccessful(List<CTAdvanceNative> multiCTAds) {
        super.onMultiNativeAdsSuccessful(multiCTAds);
        // An empty list leaves the layout untouched; with several ads only index 0 is shown.
        if (multiCTAds.size() > 0) {
            this.homeFragment.nativeAdLayout.setVisibility(View.VISIBLE);
            CTAdvanceNative ad = multiCTAds.get(0);
            this.homeFragment.adTitleText.setText(ad.getTitle());
            this.homeFragment.nativeAdSubtitle.setText(ad.getDesc());
            Glide.with(this.homeFragment.context).load(ad.getIconUrl()).into(this.homeFragment.nativeAdIcon);

            ad.registeADClickArea(this.homeFragment.nativeAdLayout);

        }
    }
}
