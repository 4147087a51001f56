/*
 * The entry Activity only opens the syn_startup_first unit with an empty param; BaseUnit.open then
 * starts that unit's page.
 */
package cn.net.eldatia.liantigou.futures;

import android.app.Activity;
import android.os.Bundle;

import cn.net.eldatia.liantigou.futures.units.syn_startup_first.Syn_startup_first;

/**
 * The launcher: opens unit syn_startup_first.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Syn_startup_first().open("", this);
    }
}
