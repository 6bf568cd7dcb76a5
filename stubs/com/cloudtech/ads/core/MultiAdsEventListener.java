// Stand-in for the CloudTech ad SDK's com.cloudtech.ads.core.MultiAdsEventListener (no registry serves it).
package com.cloudtech.ads.core;

import java.util.List;

public abstract class MultiAdsEventListener {
    public void onAdviewGotAdFail(CTNative ctNative) {
    }

    public void onMultiNativeAdsSuccessful(List<CTAdvanceNative> ads) {
    }
}
