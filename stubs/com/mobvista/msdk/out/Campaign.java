// Stand-in for the MobVista SDK's com.mobvista.msdk.out.Campaign (no registry serves it).
package com.mobvista.msdk.out;

public class Campaign {
    public String getAppName() {
        return null;
    }

    public String getAppDesc() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }
}
