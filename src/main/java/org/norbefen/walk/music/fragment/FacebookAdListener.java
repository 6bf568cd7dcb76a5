/*
 * Receives Facebook Audience Network ad events for HomeFragment; only a successful load acts,
 * storing the ad in the fragment's nativeAd field and sending message code 25 to its uiHandler.
 */
package org.norbefen.walk.music.fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

class FacebookAdListener implements AdListener {
    final HomeFragment homeFragment;

    FacebookAdListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if(ad==null)
            return;
        // The cast assumes the loaded ad is a NativeAd; any other Ad type throws
        // ClassCastException here.
        this.homeFragment.nativeAd = (NativeAd) ad;
        if (this.homeFragment.nativeAd != null) {
            this.homeFragment.uiHandler.sendEmptyMessage(25);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
