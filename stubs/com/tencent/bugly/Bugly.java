package com.tencent.bugly;

import android.content.Context;

/** Stand-in for Tencent Bugly, which no registry serves: a crash-report service, not rebuilt. */
public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
