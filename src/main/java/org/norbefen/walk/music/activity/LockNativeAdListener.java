/*
 * Fills LockSettingActi's settings area from a loaded Facebook native ad. The subtitle and
 * call-to-action go into the two text views, the icon into rightIcon and the cover image into
 * leftIcon, and an AdChoices view is added to adFrame. The click, error and impression callbacks
 * do nothing.
 */
package org.norbefen.walk.music.activity;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

class LockNativeAdListener implements AdListener {
    final LockSettingActi activity;

    LockNativeAdListener(final LockSettingActi activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        if (ad != null) {
            // The ad is stored in the activity's nativeAd field, and the rest of this method reads
            // it from there.
            this.activity.nativeAd = (NativeAd)ad;
            if (this.activity.nativeAd != null) {
                // The area is made visible before it is filled, and only when a non-null ad
                // arrives; a null ad leaves it as it was.
                this.activity.settingsLayout.setVisibility(View.VISIBLE);
                this.activity.labelText.setText(this.activity.nativeAd.getAdSubtitle());
                this.activity.statusText.setText(this.activity.nativeAd.getAdCallToAction());
                final NativeAd.Image adCoverImage = this.activity.nativeAd.getAdCoverImage();
                NativeAd.downloadAndDisplayImage(this.activity.nativeAd.getAdIcon(), this.activity.rightIcon);
                NativeAd.downloadAndDisplayImage(adCoverImage, this.activity.leftIcon);
                // Only these four views are passed as the ad's clickable views, while
                // settingsLayout is the container registered for interaction.
                final List<View> list = new ArrayList<View>();
                list.add(this.activity.labelText);
                list.add(this.activity.statusText);
                list.add(this.activity.leftIcon);
                list.add(this.activity.rightIcon);
                final AdChoicesView adChoicesView = new AdChoicesView(this.activity, this.activity.nativeAd, true);
                this.activity.adFrame.addView(adChoicesView);
                this.activity.nativeAd.registerViewForInteraction(this.activity.settingsLayout, list);
            }
        }
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }
}
