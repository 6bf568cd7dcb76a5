// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (the jar Maven Central serves,
// com.umeng.sdk:analytics, fails the JVM's bytecode verifier, so it can't run here): does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
