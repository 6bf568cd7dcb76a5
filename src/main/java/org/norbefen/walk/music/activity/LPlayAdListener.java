/*
 * Reacts to the banner ad on LPlayActi. A failed load falls back to the activity's native ad, and
 * a successful load replaces everything in adLayout with bannerAd alone.
 */
package org.norbefen.walk.music.activity;

import com.google.android.gms.ads.AdListener;

class LPlayAdListener extends AdListener {
    final LPlayActi activity;

    LPlayAdListener(final LPlayActi activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final int loadErrorCode) {
        super.onAdFailedToLoad(loadErrorCode);
        this.activity.loadNativeAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.adLayout.removeAllViews();
        this.activity.adLayout.addView(this.activity.bannerAd);
    }
}
