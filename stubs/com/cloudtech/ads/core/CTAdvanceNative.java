// Stand-in for the CloudTech ad SDK's com.cloudtech.ads.core.CTAdvanceNative (no registry serves it).
package com.cloudtech.ads.core;

import android.view.View;

public class CTAdvanceNative extends CTNative {
    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public void registeADClickArea(View view) {
    }
}
