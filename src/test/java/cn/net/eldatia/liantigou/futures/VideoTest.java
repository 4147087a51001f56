/*
 * Tests FragmentVideo_New hosted in HomeActivity2. page() waits for the fragment, web() finds its
 * WebView, click() hands a url to the WebView's client as a tapped link would, and started() takes
 * the next intent the host activity started. Tests cover the load url, progress bar, title, back
 * key, live, video and exercise package links, failures and reloading by subject.
 */
package cn.net.eldatia.liantigou.futures;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.net.branetra.Bean.Create_Exercise_suit_2Bean;
import cn.net.branetra.ui.FragmentVideo_New;
import cn.net.branetra.ui.HomeActivity2;
import cn.net.branetra.util.LoadAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VideoTest extends AppTest {

    static FragmentVideo_New page() throws Exception {
        HomeActivity2 host = Robolectric.setupActivity(HomeActivity2.class);
        // The fragment is added after setup returns, so the container is polled until it holds it.
        await(() -> host.getSupportFragmentManager().findFragmentById(R.id.home2_container) != null);
        return (FragmentVideo_New) host.getSupportFragmentManager().findFragmentById(R.id.home2_container);
    }

    static WebView web(FragmentVideo_New page) {
        return page.getView().findViewById(R.id.video_web);
    }

    /** Clicks a link of the page, its json written with ' for ", as the WebView hands it on. */
    static boolean click(FragmentVideo_New page, String url) {
        // Only quotes and braces are encoded: {'type':'3','id':'102'} becomes
        // %7B%22type%22:%223%22,%22id%22:%22102%22%7D; every other character passes unchanged.
        url = url.replace("'", "%22").replace("{", "%7B").replace("}", "%7D");
        // Returns the client's verdict: true when the page handled the url itself.
        return shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
    }

    static Intent started(FragmentVideo_New page) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // or null once none is left.
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    @Test
    public void thePageLoadsShowsProgressAndGivesTheTitle() throws Exception {
        FragmentVideo_New page = page();
        WebView web = web(page);
        String url = shadowOf(web).getLastLoadedUrl();
        // The load url is LoadAPI.loadguizhou plus a=guizhou and includes a clientcode parameter.
        assertTrue(url, url.startsWith(LoadAPI.loadguizhou + "a=guizhou") && url.contains("clientcode="));
        // Progress below 100 shows video_progress; 100 hides it as GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.video_progress).getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.getView().findViewById(R.id.video_progress).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // onPageFinished copies the WebView's title into the host activity's title_text.
        assertEquals(web.getTitle(), ((TextView) page.getActivity().findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void backGoesBackInThePage() throws Exception {
        WebView web = web(page());
        // History is faked so that the back key has somewhere to go.
        shadowOf(web).setCanGoBack(true);
        // Robolectric's WebView does not hand keys to its OnKeyListener as a device's does.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        // A single back key press must cause exactly one goBack; the count is awaited in case the
        // listener posts it.
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> shadowOf(web).getGoBackInvocations() > 0);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void liveAndVideoPackagesOpenTheirScreens() throws Exception {
        FragmentVideo_New page = page();
        // Type 1 opens live playback, passing the data's title and code as live_title and myurl.
        click(page, "http://app_package/home_package/{'type':'1','data':{'title':'直播课','code':'rtmp://live/7','handouts':'http://h/7'}}");
        Intent live = started(page);
        assertEquals("直播课 rtmp://live/7", live.getStringExtra("live_title") + " " + live.getStringExtra("myurl"));
        // Type 2 opens IjkVideoActicity, passing the package's id as value and its package_id.
        click(page, "http://app_package/home_package/{'type':'2','id':'v9','package_id':'3'}");
        Intent video = started(page);
        assertEquals("video.IjkVideoActicity v9 3", video.getComponent().getClassName() + " "
                + video.getStringExtra("value") + " " + video.getStringExtra("package_id"));
    }

    @Test
    public void anExercisePackageCreatesTheSuit() throws Exception {
        FragmentVideo_New page = page();
        // Type 3 asks the server's create_exercise_suit for exercise 102; its questions arrive in
        // the bean of the started intent.
        click(page, "http://app_package/home_package/{'type':'3','id':'102'}");
        await(() -> shadowOf(page.getActivity()).peekNextStartedActivity() != null);
        Create_Exercise_suit_2Bean bean = (Create_Exercise_suit_2Bean) started(page).getSerializableExtra("bean");
        assertTrue(bean.getQuestions().get(0).contains("120"));
    }

    @Test
    public void aPackageThatFailsTellsTheUser() throws Exception {
        FragmentVideo_New page = page();
        // The server has no question 999, so it answers status false, and the page shows the
        // server's msg as a toast.
        click(page, "http://app_package/home_package/{'type':'3','id':'999'}");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有题目：999", ShadowToast.getTextOfLatestToast());
        // A package link whose json doesn't parse is rejected at once with 数据异常 and starts
        // nothing.
        click(page, "http://app_package/home_package/not-json");
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertNull(started(page));
    }

    @Test
    public void aSubjectReloadsThePageForItsKey() throws Exception {
        FragmentVideo_New page = page();
        // Subject index 1 reloads the page with subject=shenlun in its url.
        page.loadData(1);
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().contains("subject=shenlun"));
    }
}
