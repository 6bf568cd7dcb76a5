// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.InterstitialAd (no registry serves it).
// A load always answers "no ad": onError on the main looper; show and destroy do nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.onError(InterstitialAd.this, new AdError());
                }
            });
        }
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
