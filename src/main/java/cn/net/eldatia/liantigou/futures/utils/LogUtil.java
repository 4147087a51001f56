/*
 * Thin wrappers over android.util.Log that tag every message "liantigou", at debug and error
 * level.
 */
package cn.net.eldatia.liantigou.futures.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "liantigou";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
