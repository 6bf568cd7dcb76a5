// Stand-in for the CloudTech ad SDK's com.cloudtech.ads.core.CTService (no registry serves it).
// A load always answers "no ad": onAdviewGotAdFail on the main looper.
package com.cloudtech.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CTService {
    public static void getMultiNativeAds(int count, String slotId, Context context, CTImageRatioType ratio,
            final MultiAdsEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdviewGotAdFail(new CTNative());
            }
        });
    }
}
