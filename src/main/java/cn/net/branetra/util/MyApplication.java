package cn.net.branetra.util;

import android.app.Application;

/**
 * The other version's Application; SkbApp extends it, so that the app keeps one.
 */
public class MyApplication extends Application {
}
