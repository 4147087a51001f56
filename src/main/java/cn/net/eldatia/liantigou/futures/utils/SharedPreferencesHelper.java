/*
 * Opens the named private preferences file once; put stores a long through apply, replacing any
 * value under that key.
 */
package cn.net.eldatia.liantigou.futures.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
