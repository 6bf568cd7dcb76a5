/*
 * Drives the AdMob interstitial on the WeActivity launch screen. A loaded ad is shown at once. A
 * failed load or a closed ad sends message 1 to the activity's handler, which moves on to the next
 * screen.
 */
package org.norbefen.walk.music.activity;

import com.google.android.gms.ads.AdListener;

class WeAdListener extends AdListener {
	final WeActivity activity;

	WeAdListener(WeActivity activity) {
		this.activity = activity;
	}

	public void onAdClosed() {
		super.onAdClosed();
		activity.adMobInterstitial = null;
		activity.handler.sendEmptyMessage(1);
	}

	public void onAdFailedToLoad(int i) {
		super.onAdFailedToLoad(i);
		activity.interstitialLoaded = false;
		activity.handler.sendEmptyMessage(1);
	}

	public void onAdLoaded() {
		super.onAdLoaded();
		activity.interstitialLoaded = true;
		if (activity.adMobInterstitial.isLoaded()) {
			activity.adMobInterstitial.show();
		}
	}
}
