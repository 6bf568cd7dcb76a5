/*
 * Tracks the home screen's Facebook interstitial. A successful load sets useFacebookAd. A load
 * error clears that flag and falls back to loading an AdMob ad. Dismissal destroys the Facebook ad
 * through a static method on HomeActi. Click, display and impression events are ignored.
 */
package org.norbefen.walk.music.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class HomeInterstitialListener implements InterstitialAdListener {
	final HomeActi activity;

	HomeInterstitialListener(HomeActi activity) {
		this.activity = activity;
	}

	public void onAdClicked(Ad ad) {
	}

	public void onAdLoaded(Ad ad) {
		activity.useFacebookAd = true;
	}

	public void onError(Ad ad, AdError error) {
		activity.useFacebookAd = false;
		activity.loadAdMobAd();
	}

	public void onInterstitialDismissed(Ad ad) {
		HomeActi.destroyFacebookAd();
	}

	public void onInterstitialDisplayed(Ad ad) {
	}

	public void onLoggingImpression(Ad ad) {
	}
}
