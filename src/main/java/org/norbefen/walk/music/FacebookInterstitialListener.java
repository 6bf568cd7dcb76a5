/*
 * Ad callbacks that show the static interstitial of PlayActi the first time it finishes loading
 * and destroy it once it is dismissed. The error, click, impression and display callbacks do
 * nothing.
 */
package org.norbefen.walk.music;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows the player's Facebook interstitial once it has loaded, and releases it when dismissed.
 */
class FacebookInterstitialListener implements InterstitialAdListener {
    final PlayActi activity;

    FacebookInterstitialListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // adShown is set before show, so a later load in this activity does not show a second ad.
        if (!activity.adShown && PlayActi.interstitialAd != null) {
            activity.adShown = true;
            PlayActi.interstitialAd.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        PlayActi.destroyInterstitial();
    }
}
