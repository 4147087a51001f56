/*
 * Shows a short Toast through SkbApp.app, so it needs no Activity, only SkbApp.onCreate to have
 * run.
 */
package cn.net.eldatia.liantigou.futures.pdu.widget;

import android.widget.Toast;

import cn.net.eldatia.liantigou.futures.SkbApp;

public class Alert {

    public static void open(String text) {
        Toast.makeText(SkbApp.app, text, Toast.LENGTH_SHORT).show();
    }
}
