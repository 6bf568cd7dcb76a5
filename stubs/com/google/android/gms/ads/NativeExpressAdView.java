// Stand-in for Google Mobile Ads' com.google.android.gms.ads.NativeExpressAdView (play-services-ads is not served
// here): an empty view whose load answers "no ad" as the InterstitialAd stand-in does.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {
    private final InterstitialAd ad;

    public NativeExpressAdView(Context context) {
        super(context);
        ad = new InterstitialAd(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }
}
