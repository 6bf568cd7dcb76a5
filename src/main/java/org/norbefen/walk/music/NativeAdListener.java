/*
 * Takes the ad load callbacks. A successful load stores the ad on the player screen, sets adLoaded
 * and sends message 20 to its refresh handler. Errors, clicks and impressions are ignored.
 */
package org.norbefen.walk.music;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * Hands a loaded native ad to the player, which shows it on message 20.
 */
class NativeAdListener implements AdListener {
    final PlayActi activity;

    NativeAdListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.nativeAd = (NativeAd) ad;
        activity.adLoaded = true;
        activity.refreshHandler.sendEmptyMessage(20);
    }

    /**
     * A failed load leaves adLoaded and nativeAd unchanged and sends no message.
     */
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
