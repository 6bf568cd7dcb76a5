/*
 * Receives ad callbacks from the MobPower SDK for HomeFragment and acts only on the list callback,
 * which shows up to three ads in the fragment's banner slots. For each ad shown it makes the slot
 * visible, loads the ad's y() value into the matching icon view with Glide, and passes the ad and
 * slot to bannerAd.a; the other callbacks do nothing.
 */
package org.norbefen.walk.music.fragment;

import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;

class MobPowerAdsListener implements com.mobpower.b.c {
    final HomeFragment homeFragment;

    MobPowerAdsListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void a(com.mobpower.b.b_2 nativeAdAdapter) {
    }

    @Override
    public void a(com.mobpower.b.a_2 nativeAd) {

    }

    @Override
    public void a(List<com.mobpower.b.a_2> nativeAdsList) {

        // Slots are filled only when bannerAd is set and at least one ad arrived.
        if (this.homeFragment.bannerAd != null
                && nativeAdsList.size() > 0) {

            // The switch covers only sizes 1 and 2: one ad fills slot 1, two fill slots 1 and 2.
            // Any larger size matches no case and falls through to the check below.
            switch (nativeAdsList.size()) {
                case 1:
                    this.homeFragment.bannerSlot1.setVisibility(View.VISIBLE);
                    Glide.with(this.homeFragment.context).load(nativeAdsList.get(0).y()).into(this.homeFragment.bannerIcon1);
                    this.homeFragment.bannerAd.a(nativeAdsList.get(0),this.homeFragment.bannerSlot1);
                    break;
                case 2:
                    this.homeFragment.bannerSlot1.setVisibility(View.VISIBLE);
                    Glide.with(this.homeFragment.context).load(nativeAdsList.get(0).y()).into(this.homeFragment.bannerIcon1);
                    this.homeFragment.bannerAd.a(nativeAdsList.get(0), this.homeFragment.bannerSlot1);

                    this.homeFragment.bannerSlot2.setVisibility(View.VISIBLE);
                    Glide.with(this.homeFragment.context).load(nativeAdsList.get(1).y()).into(homeFragment.bannerIcon2);
                    this.homeFragment.bannerAd.a(nativeAdsList.get(1),this.homeFragment.bannerSlot2);
                    break;
            }
            // With three or more ads, the first three fill slots 1 to 3 in order and the rest are
            // dropped; a list of 5 shows ads 0, 1 and 2. Slots with no ad keep whatever visibility
            // they had.
            if (nativeAdsList.size() > 2) {
                this.homeFragment.bannerSlot1.setVisibility(View.VISIBLE);
                Glide.with(this.homeFragment.context).load(nativeAdsList.get(0).y()).into(this.homeFragment.bannerIcon1);
                this.homeFragment.bannerAd.a(nativeAdsList.get(0),this.homeFragment.bannerSlot1);

                this.homeFragment.bannerSlot2.setVisibility(View.VISIBLE);
                Glide.with(this.homeFragment.context).load(nativeAdsList.get(1).y()).into(this.homeFragment.bannerIcon2);
                this.homeFragment.bannerAd.a(nativeAdsList.get(1),this.homeFragment.bannerSlot2);

                this.homeFragment.bannerSlot3.setVisibility(View.VISIBLE);
                Glide.with(this.homeFragment.context).load(nativeAdsList.get(2).y()).into(this.homeFragment.bannerIcon3);
                this.homeFragment.bannerAd.a(nativeAdsList.get(2),this.homeFragment.bannerSlot3);
            }
        }
        // Runs once per list callback, whatever the list size, after any slots are filled.
        this.homeFragment.bannerAd.a();
    }

    @Override
    public void b(com.mobpower.b.a_2 nativeAd) {

    }

    @Override
    public void c(com.mobpower.b.a_2 nativeAd) {

    }
}
