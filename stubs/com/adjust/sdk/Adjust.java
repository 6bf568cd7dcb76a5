// Stand-in for the Adjust SDK's com.adjust.sdk.Adjust (its server can't be reached here): does nothing.
// onPause/onResume take the activity, as the code calls them.
package com.adjust.sdk;

import android.content.Context;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
