/*
 * Shows the activity's AdMob interstitial when it loads, but only once per activity, since
 * fullscreenAdShown is set before the show.
 */
package org.norbefen.walk.music;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the player's AdMob interstitial once it has loaded.
 */
class FullscreenAdListener extends AdListener {
    final PlayActi activity;

    FullscreenAdListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (!activity.fullscreenAdShown) {
            activity.fullscreenAdShown = true;
            activity.adMobInterstitial.show();
        }
    }
}
