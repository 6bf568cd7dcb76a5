// Stand-in for the CloudTech app wall's com.cloudtech.appwall.AppwallHelper (no registry serves it): does nothing.
package com.cloudtech.appwall;

import android.content.Context;

public class AppwallHelper {
    public static void init(Context context, String slotId) {
    }

    public static void setThemeColor(CustomizeColor color) {
    }

    public static void setActivityAnimation(int enterAnim, int exitAnim) {
    }

    public static void showAppwall(Context context, String slotId) {
    }
}
