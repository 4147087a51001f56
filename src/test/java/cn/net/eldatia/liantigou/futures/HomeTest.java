/*
 * Checks that the guide's go button opens HomeActivity with one pager tab per menu in the home
 * unit's answer, and that HomeMenuPagerAdapter.setNewData swaps all its pages and titles rather
 * than adding to them.
 */
package cn.net.eldatia.liantigou.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeMenuPagerAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeMenuBean;
import cn.net.eldatia.liantigou.futures.units.home.page.HomeActivity;
import cn.net.eldatia.liantigou.futures.units.home.page.MenuFragment;
import cn.net.eldatia.liantigou.futures.units.syn_startup_first.page.SynStartupFirstActivity;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

    @Test
    public void goOpensHomeWithATabForEachMenu() throws Exception {
        SynStartupFirstActivity guide = StartupTest.guide().get();
        StartupTest.button(guide).performClick();
        HomeActivity home = AppTest.<HomeActivity>next(guide).get();
        PagerAdapter adapter = ((ViewPager) home.findViewById(R.id.vp_home)).getAdapter();
        // The adapter fills only once the home unit's answer reaches the UI thread, so the count
        // is polled; await stops after 500 rounds of 10 ms, and the assertion below then fails on
        // a count of 0.
        await(() -> adapter.getCount() > 0);
        assertEquals(3, adapter.getCount());
        assertEquals("推荐", adapter.getPageTitle(0));
        assertEquals("题库", adapter.getPageTitle(2));
        // Tabs past the first are MenuFragment pages, so index 1 is checked rather than 0.
        assertTrue(((HomeMenuPagerAdapter) adapter).getItem(1) instanceof MenuFragment);
    }

    @Test
    public void newDataReplacesEveryPageAndTitle() {
        // A bare FragmentActivity only supplies a FragmentManager, so the adapter is tested apart
        // from HomeActivity and the server.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        HomeMenuPagerAdapter adapter = new HomeMenuPagerAdapter(activity.getSupportFragmentManager(),
                JSON.parseArray("[{\"name\":\"a\"},{\"name\":\"b\"}]", HomeMenuBean.class));
        adapter.setNewData(JSON.parseArray("[{\"name\":\"c\"}]", HomeMenuBean.class));
        assertEquals(1, adapter.getCount());
        assertEquals("c", adapter.getPageTitle(0));
        // An empty list leaves zero pages, not the two or one set before.
        adapter.setNewData(new ArrayList<HomeMenuBean>());
        assertEquals(0, adapter.getCount());
    }
}
