/*
 * Builds one MenuFragment per HomeMenuBean and keeps the fragments and their titles in two lists
 * indexed by page position. The pager reads both through getItem, getCount and getPageTitle.
 * setNewData rebuilds both lists, and getItemPosition makes the pager discard its old pages so the
 * new fragments are shown.
 */
package cn.net.eldatia.liantigou.futures.units.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.net.eldatia.liantigou.futures.units.home.model.HomeMenuBean;
import cn.net.eldatia.liantigou.futures.units.home.page.MenuFragment;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Parallel to fragments: index i holds the title of the page at index i.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private FragmentManager fm;

    public HomeMenuPagerAdapter(FragmentManager fm, List<HomeMenuBean> homeMenuBeans) {
        super(fm);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        this.fm = fm;
        for (int i = 0; i < homeMenuBeans.size(); i++) {
            HomeMenuBean homeMenuBean = homeMenuBeans.get(i);
            fragments.add(MenuFragment.newInstance(homeMenuBean));
            tabTitles.add(homeMenuBean.name);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..getCount()-1, or the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    public void setNewData(List<HomeMenuBean> newData) {
        // Both lists are cleared together so they stay the same length, e.g. three old beans
        // replaced by two new ones give a count of two.
        fragments.clear();
        tabTitles.clear();
        for (int i = 0; i < newData.size(); i++) {
            HomeMenuBean homeMenuBean = newData.get(i);
            fragments.add(MenuFragment.newInstance(homeMenuBean));
            tabTitles.add(homeMenuBean.name);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop all current pages and fetch
        // fresh ones through getItem.
        return POSITION_NONE;
    }

    //忽略 support 库 finishUpdate 中抛出的空指针异常
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {
            LogUtil.d("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

}
