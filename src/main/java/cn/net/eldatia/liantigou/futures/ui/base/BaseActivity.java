package cn.net.eldatia.liantigou.futures.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.net.eldatia.liantigou.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.pdu.widget.Loading;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

/**
 * The page of a unit: reads its unit from the Intent, then runs initData, bindLayout, initView,
 * setStatusBar and doBusiness in that order. The unit's data arrives in onConstructUnitData.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Loading loading;
    protected BaseUnit unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unit = (BaseUnit) getIntent().getParcelableExtra("unit");
        loading = new Loading(this);
        initData(savedInstanceState);
        View view = View.inflate(this, bindLayout(), null);
        setContentView(view);
        initView(savedInstanceState, view);
        setStatusBar();
        doBusiness();
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract int bindLayout();

    public abstract void initView(Bundle savedInstanceState, View view);

    protected void setStatusBar() {
    }

    public abstract void doBusiness();

    public abstract void onConstructUnitData(String pb_unitData, boolean isServer, String result);

    public abstract void failInfo(String failInfo);

    public abstract void reload(String failInfo);

    /** Requests this page's unit from the server; its data arrives in onConstructUnitData. */
    public void constructUnitData() {
        new Api(unit.unitKey, unit.constructParam, unit.unitDataUpdatdPack, new ApiCallBack() {
            @Override
            public void onResponse(String success_result, boolean dp_isupdated) {
            }

            @Override
            public void onError(String failed_result) {
                failInfo(failed_result);
                Alert.open(failed_result);
            }
        }, this).request();
    }
}
