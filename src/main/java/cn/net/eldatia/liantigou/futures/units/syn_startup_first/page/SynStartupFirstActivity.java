/*
 * Shows a four-image swipeable guide with dot indicators while a server request for the
 * "syn_startup_first" unit runs, with the "go now" button hidden behind a spinner. doBusiness
 * starts the request, and its callbacks reveal the button with an alert on failure.
 * onConstructUnitData fills the button through setData2view, stores a server clock offset, and
 * then either opens an upgrade confirm or runs the next command unless that command is "openUnit".
 * cmdType and param are shared state: both data paths write them, and a button tap either retries
 * construction or runs them.
 */
package cn.net.eldatia.liantigou.futures.units.syn_startup_first.page;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.SkbApp;
import cn.net.eldatia.liantigou.futures.pdu.utils.Style;
import cn.net.eldatia.liantigou.futures.pdu.widget.Alert;
import cn.net.eldatia.liantigou.futures.pdu.widget.Confirm;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.units.syn_startup_first.adapter.ViewPagerAdapter;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.eldatia.liantigou.futures.utils.LogUtil;
import cn.net.eldatia.liantigou.futures.utils.SharedPreferencesHelper;
import cn.net.eldatia.liantigou.futures.widgets.StateButton;

import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class SynStartupFirstActivity extends BaseActivity {
    /**
     * Preferences helper for the "common" file. It is recreated in both doBusiness and
     * onConstructUnitData.
     */
    private SharedPreferencesHelper sp;
    /**
     * Next command to run. setData2view fills it from the unit data, the server's rt.cmd_next
     * overwrites it, and onClick reads it.
     */
    private String cmdType;
    private String param;
    @BindView(R.id.vp_startup_first)
    ViewPager vpStartupFirst;
    @BindView(R.id.log_dians)
    LinearLayout logDians;
    @BindView(R.id.btn_go_now)
    StateButton btnGoNow;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    /**
     * Holds one indicator dot per guide page. It is filled only when there are two or more pages,
     * so with a single page it stays empty and the last-page test in onPageSelected (size - 1 =
     * -1) never matches.
     */
    private List<ImageView> list_dians = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // 全屏，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_startup_first;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);



        // The button stays hidden until a callback reveals it. Each failure path in doBusiness,
        // onConstructUnitData and failInfo flips these two views back.
        btnGoNow.setVisibility(View.GONE);
        pbLoading.setVisibility(View.VISIBLE);

        // 将引导页放入viewpager中
        List<View> listItem = new ArrayList<>();
        int[] imageids = {R.drawable.log1,R.drawable.log2,R.drawable.log3,R.drawable.log4};
        for (int i = 0; i<imageids.length; i++){
            View guidePageView = View.inflate(this, R.layout.item_log_viewpager_item, null);
            ImageView imageView = guidePageView.findViewById(R.id.log_image);

            // A sample size of 2 decodes each image at half width and half height, a quarter of
            // the pixels (for example 1080x1920 becomes 540x960). This limits the memory held by
            // four full-screen bitmaps.
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 2;
            Bitmap pic = BitmapFactory.decodeResource(getResources(),
                    imageids[i], opts);
            imageView.setImageBitmap(pic);
            listItem.add(guidePageView);
        }

        // Pages keep the imageids order, so page position i shows image i and matches dot i.
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(listItem);
        vpStartupFirst.setAdapter(vpAdapter);
        vpStartupFirst.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 当前在最后一页
                if(position == list_dians.size()-1){
                    flContainer.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE 隐藏看不见，但是在布局中还是占位的
                    flContainer.setVisibility(View.INVISIBLE);
                }
                // 更新底部的指示点
                for (int i=0; i<list_dians.size(); i++){
                    if(i == position){
                        list_dians.get(i).setImageResource(R.drawable.dot_select);
                    }else{
                        list_dians.get(i).setImageResource(R.drawable.dot_default);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first dot starts selected to match the pager's initial page 0. Later changes come
        // only from onPageSelected.
        if(listItem.size() > 1){
            for(int i=0;i<listItem.size();i++){
                ImageView imageView = new ImageView(this);
                // The 20 px left and right padding spaces the dots apart in the row.
                imageView.setPadding(20, 0, 20, 0);
                if(i==0){
                    imageView.setImageResource(R.drawable.dot_select);
                }else {
                    imageView.setImageResource(R.drawable.dot_default);
                }

                logDians.addView(imageView);
                list_dians.add(imageView);
            }
        }

    }

    @Override
    public void doBusiness() {
        // Initialises the Bugly SDK, whose Beta module is used later by upgrade().
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        sp = new SharedPreferencesHelper(this, "common");
        // Records the current time in seconds under "reboot" on every start of this page.
        sp.put("reboot", System.currentTimeMillis() / 1000);
        Api api = new Api("syn_startup_first", "", "", new ApiCallBack(){

            @Override
            public void onResponse(String success_result, boolean dp_isupdated) {
                try {
                    // A failure to close the loading dialog is only logged, so the button and
                    // alert handling below still runs.
                    loading.finish();
                } catch (Exception e) {
                    LogUtil.e("loading finish 失败");
                }
                JSONObject jsonObject = JsonUtil.toJSONObject(success_result);
                // Only a body that isn't JSON, or that has no "rt" object, reveals the button
                // here. A response that contains "rt" leaves the spinner showing.
                if(jsonObject != null){
                    JSONObject rtJsonObj = jsonObject.getJSONObject("rt");
                    if(rtJsonObj == null){
                        btnGoNow.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.INVISIBLE);
                        Alert.open("服务器忙");
                    }
                }else {
                    btnGoNow.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.INVISIBLE);
                    Alert.open("服务器忙");
                }
            }

            @Override
            public void onError(String failed_result) {
                try {
                    loading.finish();
                } catch (Exception e) {
                    LogUtil.e("loading finish 失败");
                }
                btnGoNow.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
                // The failure text from the API is shown to the user unchanged.
                Alert.open(failed_result);
            }

        }, this);
        // The loading dialog is started before the request, so both callbacks have a dialog to
        // finish.
        loading.start();
        api.request();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    public void onConstructUnitData(final String pb_unitData, boolean isServer, String result) {
        // 初始化数据拉取后的回调
        Log.e("TAG", "进来了哈0");
        setData2view(pb_unitData);
        if (isServer) {
            // Reads dpstatus.updated, in seconds, from the stored data package "c".
            String serverTime = JsonUtil.getJsonData(JsonUtil.toJSONObject(Pdu.dp.get("c")), "dpstatus.updated");
            btnGoNow.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(serverTime)){
                sp = new SharedPreferencesHelper(this, "common");
                // Stores the server time in milliseconds minus the milliseconds since boot. Adding
                // elapsedRealtime to it later gives a server-based clock. For example, updated
                // 1000 s with 200000 ms since boot stores 800000.
                sp.put("serverTime", Long.parseLong(serverTime) * 1000 - SystemClock.elapsedRealtime());
                JSONObject jsonObject = JsonUtil.toJSONObject(result);
                if(jsonObject != null){
                    JSONObject rtJsonObj = jsonObject.getJSONObject("rt");
                    if(rtJsonObj != null){
                        JSONObject upgradeJsonObj = rtJsonObj.getJSONObject("upgrade");
                        if(upgradeJsonObj != null){ // 有升级信息时弹出确认框
                            String upgradeConfirmBtns = upgradeJsonObj.getJSONArray("btns").toJSONString();
                            String upgradeConfirmText = upgradeJsonObj.getString("text");
                            String upgradeConfirmTitle = upgradeJsonObj.getString("title");
                            Confirm.open(this, upgradeConfirmTitle, upgradeConfirmText, upgradeConfirmBtns);
                        }else {
                            // The server's cmd_next replaces the cmdType and param that
                            // setData2view read from the unit data.
                            JSONObject paramsObj = rtJsonObj.getJSONObject("cmd_next");
                            cmdType = paramsObj.getString("cmdType");
                            param = paramsObj.getJSONObject("param").toJSONString();
                            // 不是openUnit 就立即执行
                            if(!"openUnit".equals(cmdType)){
                                Pdu.cmd.run(this, cmdType, param);
                            }
                        }
                    }
                }
            }else {
                // With no update stamp, onClick will later see an empty value and retry instead of
                // navigating.
                Alert.open("服务器忙");
                btnGoNow.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void failInfo(String failInfo) {
        btnGoNow.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void reload(String failInfo) {

    }

    private void setData2view(String pb_unitData) {
        // 对界面上的组件赋值
        if(!TextUtils.isEmpty(pb_unitData)){
            Log.e("TAG", "进来了哈1-1");
            // The shared style is reset before the button takes its Style colours.
            SkbApp.style.reset();
            JSONObject pbUnitDataJsonObj = JsonUtil.toJSONObject(pb_unitData);
            cmdType = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.cmd_next.cmdType");
            param = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.cmd_next.param");
            String btn_next = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.btn_next.text");
            btnGoNow.setText(btn_next);
            btnGoNow.setStateStrokeColor(Style.themeA1, Style.gray3, Style.gray3);
            btnGoNow.setStateTextColor(Style.themeA1, Style.gray3, Style.gray3);
        }else {
            Log.e("TAG", "进来了哈1-2");
            // Empty unit data puts the button into retry mode, with a fixed label, size 16 text,
            // and accent or grey colours.
            String btn_next = "点击重试";
            btnGoNow.setText(btn_next);
            btnGoNow.setTextSize(16);
            btnGoNow.setStateStrokeColor(ContextCompat.getColor(this,R.color.colorAccent), Color.parseColor("#cccccc"), Color.parseColor("#cccccc"));
            btnGoNow.setStateTextColor(ContextCompat.getColor(this,R.color.colorAccent), Color.parseColor("#cccccc"), Color.parseColor("#cccccc"));
        }
    }



    @OnClick(R.id.btn_go_now)
    public void onClick() {
        // An empty or "0" stamp means no server data has arrived yet. In that case the spinner is
        // shown again and construction is rerun.
        String dpupdated = Pdu.dp.get("c.dpstatus.updated");
        if (TextUtils.isEmpty(dpupdated) || "0".equals(dpupdated)){
            // 重试
            btnGoNow.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
            constructUnitData();
        }else {
            // 跳转到下一个页面
            Pdu.cmd.run(this, cmdType, param);
        }
    }

    /**
     * Casts the given activity to this class, so callers must pass a SynStartupFirstActivity. It
     * starts Bugly's upgrade check and shows a progress dialog under the tag "f2".
     */
    public void upgrade(Activity activity){
        SynStartupFirstActivity startupFirstActivity = (SynStartupFirstActivity) activity;
        Beta.checkUpgrade();
        startupFirstActivity.loading.start("f2", "正在下载更新，请稍候");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the "f2" download dialog when leaving the page, so it does not remain showing.
        if(loading.isShow()){
            loading.finish("f2");
        }
    }

}
