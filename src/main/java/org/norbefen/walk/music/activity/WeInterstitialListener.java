/*
 * Drives the Facebook interstitial on the launch screen. On load it marks the interstitial loaded
 * and shows the static facebookInterstitial if one is set. On error it falls back to loading the
 * AdMob interstitial. On dismissal it destroys the Facebook ad and sends message 1, so WeHandler
 * moves to the next screen.
 */
package org.norbefen.walk.music.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class WeInterstitialListener implements InterstitialAdListener {
	final WeActivity activity;

	WeInterstitialListener(WeActivity activity) {
		this.activity = activity;
	}

	public void onAdClicked(Ad ad) {
	}

	public void onAdLoaded(Ad ad) {
		activity.interstitialLoaded = true;
		// The ad is only shown while the static reference is still set.
		if (WeActivity.facebookInterstitial != null) {
			WeActivity.facebookInterstitial.show();
		}
	}

	public void onError(Ad ad, AdError adError) {
		activity.loadAdMobInterstitial();
	}

	public void onInterstitialDismissed(Ad ad) {
		WeActivity.destroyFacebookInterstitial();
		activity.handler.sendEmptyMessage(1);
	}

	public void onInterstitialDisplayed(Ad ad) {
	}

	public void onLoggingImpression(Ad ad) {
	}
}
