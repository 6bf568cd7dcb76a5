package org.norbefen.walk.music.activity;

import com.google.android.gms.ads.AdListener;

// Handles AdMob ad lifecycle events from the home screen
class HomeAdListener extends AdListener {
    final HomeActi activity;

    HomeAdListener(final HomeActi activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Dropping the reference after close keeps a shown interstitial from being reused.
        this.activity.adMobInterstitial = null;
        this.activity.useAdMobAd = false;
    }

    @Override
    public void onAdFailedToLoad(final int loadErrorCode) {
        super.onAdFailedToLoad(loadErrorCode);
        // A failed load marks the AdMob ad as unavailable.
        this.activity.useAdMobAd = false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Mark the AdMob ad as available
        this.activity.useAdMobAd = true;
    }
}
