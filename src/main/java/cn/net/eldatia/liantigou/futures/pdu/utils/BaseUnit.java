package cn.net.eldatia.liantigou.futures.pdu.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

/**
 * A unit: a page of the app with the way its data is built. Every unit is Parcelable, so that it
 * travels to its page in the Intent.
 */
public abstract class BaseUnit {
    public String unitKey;
    public String containerKey;
    public boolean rootstack;
    public boolean animat;
    public String construct;
    public String constructParam;
    public String constructMode;
    public String unitDataUpdatdPack;

    /**
     * Starts getMainPage() with this unit under "unit"; a root unit replaces the task's pages.
     */
    public void open(String params, Activity activity) {
        constructParam = params;
        Intent intent = new Intent(activity, getMainPage());
        intent.putExtra("unit", (Parcelable) this);
        if (rootstack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

    public abstract Class<?> getMainPage();
}
