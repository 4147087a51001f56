package cn.net.eldatia.liantigou.futures;

import cn.net.branetra.util.MyApplication;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;

/**
 * The Application. It extends the other version's MyApplication so that the app keeps one
 * Application, and holds the unit pages' style.
 */
public class SkbApp extends MyApplication {
    public static Style style = new Style();
    public static SkbApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
