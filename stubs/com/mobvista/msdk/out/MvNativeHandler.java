// Stand-in for the MobVista SDK's com.mobvista.msdk.out.MvNativeHandler (no registry serves it).
// A load always answers "no ad": onAdLoadError on the main looper; release and registerView do nothing.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MvNativeHandler {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);
    }

    private NativeAdListener listener;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        return new HashMap<String, Object>();
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    l.onAdLoadError("no ad");
                }
            });
        }
    }

    public void release() {
    }

    public void registerView(View view, Campaign campaign) {
    }
}
