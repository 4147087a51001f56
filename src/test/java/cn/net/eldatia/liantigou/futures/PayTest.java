/*
 * Drives WeChat payment from the video page. A buy link in its WebView orders through ApiServer,
 * and the page then starts WXPayEntryActivity. The test builds that activity from the started
 * intent, with or without an errCode, and checks the toast and the page's restart. Further tests
 * cover a network failure, malformed buy json, and the buys_success and set_action links.
 */
package cn.net.eldatia.liantigou.futures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apiserver.ApiServer;
import cn.net.branetra.ui.FragmentVideo_New;
import cn.net.eldatia.liantigou.futures.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {
    /**
     * The json is written with ' for ", which VideoTest.click turns into %22, so {'money':'99.00'}
     * reaches the page as %7B%22money%22:%2299.00%22%7D.
     */
    static final String BUY = "http://app_action/home/package_wxpay_buys/{'money':'99.00'}";

    /** Buys through the page and hands WeChat's answer, the stand-in's or the one given, to the app. */
    static FragmentVideo_New pay(Integer errCode) throws Exception {
        FragmentVideo_New page = VideoTest.page();
        VideoTest.click(page, BUY);
        // The order is placed off the UI thread, so the pay screen starts only after its answer.
        // peek leaves the intent in place for VideoTest.started to take.
        await(() -> shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        Intent answer = VideoTest.started(page);
        // The intent the page started is reused as WeChat's answer, so it must target
        // WXPayEntryActivity.
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        if (errCode != null) {
            answer.putExtra("errCode", errCode);
        }
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        await(() -> ShadowToast.getTextOfLatestToast().length() == 4); // a result, not "正在调起支付…"
        return page;
    }

    @Test
    public void unpaidTellsTheUser() throws Exception {
        // Without an errCode of its own, the answer keeps what the started intent carries, and the
        // result shown is 取消支付.
        pay(null);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidTellsTheUserAndRestartsThePage() throws Exception {
        FragmentVideo_New page = pay(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful payment finishes the hosting activity and starts it again on tab 1.
        assertTrue(page.getActivity().isFinishing());
        assertEquals(1, VideoTest.started(page).getIntExtra("curtab", 0));
    }

    @Test
    public void aFailedOrderOrABadBuyTellsTheUser() throws Exception {
        FragmentVideo_New page = VideoTest.page();
        // With the server down, the order request fails and the page shows 网络异常; the server is
        // restarted so the second click and @After find it running.
        ApiServer.stop();
        VideoTest.click(page, BUY);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        ApiServer.start();
        VideoTest.click(page, "http://app_action/home/package_wxpay_buys/{}");
        // No await is needed: the empty {} json is rejected within the click itself.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buysSuccessRestartsThePageAndSetActionDoesNothing() throws Exception {
        FragmentVideo_New page = VideoTest.page();
        // set_action is taken by the page (true) but starts nothing.
        assertTrue(VideoTest.click(page, "http://app_action/set_action/x"));
        assertNull(VideoTest.started(page));
        VideoTest.click(page, "http://app_action/buys_success/");
        // buys_success restarts the page asynchronously, unlike set_action.
        await(() -> shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        assertEquals(1, VideoTest.started(page).getIntExtra("curtab", 0));
    }
}
