/*
 * Shows or hides LockSettingActi's rootLayout depending on the banner result. On failure the
 * layout is hidden and a native ad is requested instead. On success the layout is shown and its
 * children are replaced by bannerAd alone.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class LockBannerAdListener extends AdListener {
    final LockSettingActi activity;

    LockBannerAdListener(final LockSettingActi activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final int loadErrorCode) {
        super.onAdFailedToLoad(loadErrorCode);
        this.activity.rootLayout.setVisibility(View.GONE);
        this.activity.loadNativeAd();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.rootLayout.setVisibility(View.VISIBLE);
        this.activity.rootLayout.removeAllViews();
        this.activity.rootLayout.addView(this.activity.bannerAd);
    }
}
