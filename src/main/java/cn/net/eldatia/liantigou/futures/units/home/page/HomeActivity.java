/*
 * A BaseActivity page whose tabs come from server data. initView puts an empty
 * HomeMenuPagerAdapter on vp_home, and doBusiness calls constructUnitData for unit "home".
 * onConstructUnitData then reads data.menus from the answer and hands the parsed HomeMenuBean list
 * to the adapter.
 */
package cn.net.eldatia.liantigou.futures.units.home.page;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.home.adapter.HomeMenuPagerAdapter;
import cn.net.eldatia.liantigou.futures.units.home.model.HomeMenuBean;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * The home unit's page: a tab for each menu that the server gives for unit "home".
 */
public class HomeActivity extends BaseActivity {
    private HomeMenuPagerAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Starting with an empty list lets the pager exist before the data arrives.
        adapter = new HomeMenuPagerAdapter(getSupportFragmentManager(), new ArrayList<HomeMenuBean>());
        ((ViewPager) view.findViewById(R.id.vp_home)).setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String pb_unitData, boolean isServer, String result) {
        // Text that does not parse as an object gives null from toJSONObject, and getJsonData then
        // returns null, as it does when data.menus is missing; an empty list is then passed. For
        // example, {"data":{"menus":[{"name":"A"}]}} gives one menu named A.
        String menus = JsonUtil.getJsonData(JsonUtil.toJSONObject(pb_unitData), "data.menus");
        adapter.setNewData(menus == null ? new ArrayList<HomeMenuBean>() : JSON.parseArray(menus, HomeMenuBean.class));
    }

    @Override
    public void failInfo(String failInfo) {
    }

    @Override
    public void reload(String failInfo) {
    }
}
