package cn.net.eldatia.liantigou.futures.pdu.utils;

import android.graphics.Color;

/**
 * Theme colours of the unit pages.
 */
public class Style {
    public static int themeA1;
    public static int gray3;

    /** Restores the default colours. */
    public void reset() {
        themeA1 = Color.parseColor("#1E88E5");
        gray3 = Color.parseColor("#999999");
    }
}
