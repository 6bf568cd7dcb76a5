// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (play-services-ads is not served here).
package com.google.android.gms.ads;

public class AdSize {
    public AdSize(int widthDp, int heightDp) {
    }
}
