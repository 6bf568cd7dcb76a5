// Stand-in for the Adjust SDK's com.adjust.sdk.AdjustConfig (its server can't be reached here).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public AdjustConfig(Context context, String appToken, String environment) {
    }
}
