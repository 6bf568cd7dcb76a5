// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.InterstitialAdListener (no registry serves it).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
