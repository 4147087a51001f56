package com.tencent.bugly.beta;

/** Stand-in for Tencent Bugly's upgrade service, which no registry serves: it offers no upgrade. */
public class Beta {

    public static void checkUpgrade() {
    }
}
