package cn.net.branetra.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.net.tiku.shikaobang.guizhou.R;

import java.util.UUID;

public class MyFlg {
    public static String a = "guizhou";
    public static String android_version = "1.0";
    /** The broadcast that carries a WeChat pay result code. */
    public static String action = "cn.net.branetra.WXPAY_RESULT";

    /** This install's client code, made once and kept. */
    public static String getclientcode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("commoninfo", Context.MODE_PRIVATE);
        String code = sp.getString("clientcode", "");
        if (code.isEmpty()) {
            code = UUID.randomUUID().toString();
            sp.edit().putString("clientcode", code).apply();
        }
        return code;
    }

    /** The API address with its scheme and host taken from the app's setting api_server. */
    public static String get_API_URl(String url, Context context) {
        return context.getString(R.string.api_server) + url.substring(url.indexOf('/', "http://".length()));
    }
}
