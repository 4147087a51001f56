/*
 * Tests the first-run guide reached from LauncherActivity. guide() starts the launcher, builds the
 * activity it started and waits for the go button, which shows once the syn_startup_first request
 * ends. Tests steer that request before calling guide() by stopping ApiServer, editing
 * ApiServer.data or lowering the app's versionName. They then check the pages and dots, the
 * dressed button, the saved times, the home intent, retry after failure, and the upgrade paths.
 */
package cn.net.eldatia.liantigou.futures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.ApiServer;
import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.units.home.page.HomeActivity;
import cn.net.eldatia.liantigou.futures.units.syn_startup_first.Syn_startup_first;
import cn.net.eldatia.liantigou.futures.units.syn_startup_first.page.SynStartupFirstActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartupTest extends AppTest {

    /**
     * Robolectric does not follow startActivity, so next builds the guide the launcher started.
     * The button becomes VISIBLE whether the request succeeded or failed, so this wait fits both
     * outcomes; after about 5 s await gives up and the test goes on.
     */
    static ActivityController<SynStartupFirstActivity> guide() throws Exception {
        ActivityController<SynStartupFirstActivity> guide = next(Robolectric.setupActivity(LauncherActivity.class));
        await(() -> shown(guide.get(), R.id.btn_go_now) == View.VISIBLE);
        return guide;
    }

    static TextView button(Activity page) {
        return page.findViewById(R.id.btn_go_now);
    }

    static int shown(Activity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    /**
     * Gives the drawable resource an indicator dot was created from, so tests can compare it with
     * R.drawable.dot_select or dot_default.
     */
    static int dot(LinearLayout dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void guidePagesHaveADotEachAndTheLastShowsTheButton() throws Exception {
        SynStartupFirstActivity page = guide().get();
        ViewPager pager = page.findViewById(R.id.vp_startup_first);
        LinearLayout dots = page.findViewById(R.id.log_dians);
        // One dot per guide page: four pages, four dots.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        // Only the last page (index 3) shows fl_container and selects its dot; going back to page
        // 2 hides the container as INVISIBLE, not GONE.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, shown(page, R.id.fl_container));
        assertEquals(R.drawable.dot_select, dot(dots, 3));
        assertEquals(R.drawable.dot_default, dot(dots, 0));
        pager.setCurrentItem(2);
        assertEquals(View.INVISIBLE, shown(page, R.id.fl_container));
    }

    @Test
    public void theAnswerDressesTheButtonAndKeepsTheTimes() throws Exception {
        SynStartupFirstActivity page = guide().get();
        assertEquals("立即体验", button(page).getText().toString());
        // The button's text color comes from Style.themeA1.
        assertEquals(Style.themeA1, button(page).getCurrentTextColor());
        assertEquals(View.INVISIBLE, shown(page, R.id.pb_loading));
        // Once the answer is handled, the loading bar is hidden, the latest dialog is closed, and
        // the "common" preferences hold reboot and serverTime.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(page.getSharedPreferences("common", 0).getAll().keySet().containsAll(java.util.Arrays.asList("reboot", "serverTime")));
        // Nothing is started until the user presses the button.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void goOpensTheHomeUnitCarriedInTheIntent() throws Exception {
        SynStartupFirstActivity page = guide().get();
        button(page).performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries a BaseUnit parcelable under "unit", whose unitKey names the home
        // unit.
        assertEquals("home", ((BaseUnit) home.getParcelableExtra("unit")).unitKey);

        Parcel parcel = Parcel.obtain();
        Syn_startup_first unit = new Syn_startup_first();
        unit.constructParam = "{}";
        unit.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to 0 before CREATOR
        // reads it back.
        parcel.setDataPosition(0);
        Syn_startup_first back = Syn_startup_first.CREATOR.createFromParcel(parcel);
        // The three fields are joined so that one comparison covers them: unitKey
        // syn_startup_first, constructParam {} and constructMode Async.
        assertEquals("syn_startup_first{}Async", back.unitKey + back.constructParam + back.constructMode);
    }

    @Test
    public void withTheServerDownTheButtonComesBackAndTheUserIsTold() throws Exception {
        // With nothing listening, Api.onFailure gets null bytes and reports 服务器忙; the button still
        // comes back, so guide() returns.
        ApiServer.stop();
        SynStartupFirstActivity page = guide().get();
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, shown(page, R.id.pb_loading));
        ApiServer.start();
    }

    @Test
    public void withoutUnitDataTheButtonRetries() throws Exception {
        JSONObject units = ApiServer.data.getJSONObject("units");
        // Without the unit, the server answers with no unitData and updated 0, and the guide
        // offers 点击重试; the unit is put back before the retry so that it succeeds.
        Object unit = units.remove("syn_startup_first");
        SynStartupFirstActivity page = guide().get();
        assertEquals("点击重试", button(page).getText().toString());
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());

        units.put("syn_startup_first", unit);
        button(page).performClick();
        // The retry shows pb_loading at once, before its answer arrives; the wait then runs until
        // the button reads 立即体验 again.
        assertEquals(View.VISIBLE, shown(page, R.id.pb_loading));
        await(() -> "立即体验".equals(button(page).getText().toString()));
        assertEquals("立即体验", button(page).getText().toString());
    }

    @Test
    public void anUpgradeAsksAndItsButtonDownloads() throws Exception {
        // Api sends this versionName as ver; ApiServer.older compares it part by part with
        // latest_version (e.g. 0.9 against 1.0 stops at 0 < 1), and the answer carries rt.upgrade
        // in place of cmd_next.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        ActivityController<SynStartupFirstActivity> guide = guide();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", shadowOf(confirm).getTitle().toString());
        // Confirming opens a new dialog off the UI thread, so the test waits until the latest
        // dialog is no longer the confirm dialog.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> ShadowDialog.getLatestDialog() != confirm);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Pausing the guide closes the download dialog.
        guide.pause();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCmdNextOtherThanOpenUnitRunsAtOnce() throws Exception {
        // The server passes cmd_next through as rt.cmd_next; a type other than open_unit runs as
        // soon as the answer arrives, without a click, here opening the download progress dialog.
        ApiServer.data.getJSONObject("units").getJSONObject("syn_startup_first").getJSONObject("data")
                .getJSONObject("cmd_next").put("cmdType", "upgrade");
        guide();
        assertEquals("正在下载更新，请稍候", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
