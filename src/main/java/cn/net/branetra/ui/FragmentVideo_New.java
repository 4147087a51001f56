/*
 * Shows a web page in a WebView and turns the page's clicks on special URL prefixes into native
 * actions: opening a live or recorded video player, creating an exercise set, or starting a WeChat
 * payment. Payment runs as a chain: WeiXinPay parses the link's payload, getOrder and getJson post
 * it to create an order, getpayfor and getpayJson fetch signed pay fields, then the SDK request is
 * sent and PayBroadCastRecevier reports the outcome. The handler runs back navigation and the host
 * restart after a purchase, and handler2 receives the exercise-set result. Preferences are read
 * before initID, and loadData and loadweb reload the page for a chosen subject.
 */
package cn.net.branetra.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.branetra.AsyncUtil.AsyncLoadApi;
import cn.net.branetra.Bean.Create_Exercise_suit_2Bean;
import cn.net.branetra.Bean.Get_baseinfoBean;
import cn.net.branetra.Bean.ResultBean;
import cn.net.branetra.Bean.UtilBean;
import cn.net.branetra.Bean.Video_LiveBean;
import cn.net.branetra.Bean.WeiXinPayBean;
import cn.net.branetra.DirectSeeding.DirectSeedingActivity;
import cn.net.branetra.myView.FYuanTikuDialog;
import cn.net.branetra.util.APPUtil;
import cn.net.branetra.util.DataUtil;
import cn.net.branetra.util.JSONUtil;
import cn.net.branetra.util.LoadAPI;
import cn.net.branetra.util.MyApplication;
import cn.net.branetra.util.MyFlg;
import cn.net.branetra.util.ZipUtil;
import cn.net.tiku.shikaobang.guizhou.R;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import video.IjkVideoActicity;

/**
 * Fragment whose state is shared between its web callbacks, HTTP callbacks and two handlers, all
 * of which read the fields below.
 */
public class FragmentVideo_New extends Fragment {
    /**
     * Theme colors read from the "commoninfo" preferences in onCreateView; each stays 0 when its
     * key is missing.
     */
    private int Fontcolor_1 = 0;
    private int Fontcolor_3 = 0;
    private int Bgcolor_1 = 0;
    private int Bgcolor_2 = 0;
    private int Bgcolor_3 = 0;
    private int Color_4 = 0;
    private int Color_3 = 0;
    private int Fontcolor_13 = 0;
    private ViewPager viewPager;
    private ListView listview;
    private ListView listview2;
    public static boolean isNeedUpdata = false;
    private ScrollView myScrollView;
    private ScrollView myScrollView2;
    private LinearLayout shuaxin_linear;
    private LinearLayout shuaxin_linear2;
    private Button shuaxin_button;
    private Button shuaxin_button2;
    private LinearLayout linear_top;
    private LinearLayout linear_Nodata;
    private LinearLayout linear_Nodata2;
    private boolean isFirst = false;
    private String topVid = "";
    private View view_item_jianju;
    private String live_ver;
    private MyApplication application;
    private TextView tvHint;
    private SharedPreferences sharedPreferences;
    private TextView text_jixutext1;
    private TextView text_other2;
    private List<Video_LiveBean.DataBean> video_livedatas = new ArrayList<Video_LiveBean.DataBean>();
    WebView web;
    ProgressBar progress;
    /**
     * Page address built by Getloadurl at start and rebuilt by loadweb; stays empty until one of
     * them runs.
     */
    String loadurl = "";
    TextView title_text;
    /**
     * Subject key chosen through loadData; sent as the "subject" parameter only by loadweb.
     */
    String subject = "";
    private FYuanTikuDialog dialog;
    private IWXAPI api;
    /**
     * Created and registered lazily by registorPayBroadCast, so at most one instance is registered
     * by this fragment.
     */
    PayBroadCastRecevier mPayBroadCastRecevier;
    /**
     * Set by TypeClick from the most recent page link and read by its branches.
     */
    String type;
    String id;
    /**
     * Full bean parsed from the link payload; TypeClick does not reparse it for type "3", so it
     * keeps its earlier value.
     */
    ResultBean result;
    private Get_baseinfoBean get_baseinfoBean;

    /**
     * 重写fragment加载布局
     */
    @Override
    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with the static activity instance as context and a null parent, so no layout
        // params from container are applied.
        View view = View.inflate(HomeActivity2.instence, R.layout.fragment_video_new, null);
        application = (MyApplication) getActivity().getApplicationContext();



        // Preference values are read before initID because initID applies Fontcolor_1 to the
        // title.
        sharedPreferences = this.getActivity().getSharedPreferences("commoninfo", Context.MODE_PRIVATE);
        live_ver = sharedPreferences.getString("live_ver", "");
        Fontcolor_1 = sharedPreferences.getInt("fontcolor_1", 0);
        Fontcolor_3 = sharedPreferences.getInt("fontcolor_3", 0);
        Bgcolor_1 = sharedPreferences.getInt("bgcolor_1", 0);
        Bgcolor_2 = sharedPreferences.getInt("bgcolor_2", 0);
        Bgcolor_3 = sharedPreferences.getInt("bgcolor_3", 0);
        Color_4 = sharedPreferences.getInt("color_4", 0);
        Color_3 = sharedPreferences.getInt("color_3", 0);
        Fontcolor_13 = sharedPreferences.getInt("fontcolor_13", 0);


        initID(view);
        return view;

    }

    /**
     * 找控件ID
     */
    private void initID(View view) {
        // Runs first so get_baseinfoBean is ready for later loadData calls.
        setLeft();


        // The title view is looked up in the host activity's layout, not in this fragment's view,
        // so the host must contain R.id.title_text.
        title_text = getActivity().findViewById(R.id.title_text);

        title_text.setTextColor(Fontcolor_1);


        web = view.findViewById(R.id.video_web);
        progress = view.findViewById(R.id.video_progress);
        dialog = new FYuanTikuDialog(getActivity(), R.style.DialogStyle, "正在加载");
        // The WeChat API object is needed later by WeiXinCanPay and getpayJson.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // Must run before loadUrl below because it fills loadurl; without it an empty address
        // would be loaded.
        Getloadurl();
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        // No cache, so each load fetches the page again from the network.
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        web.loadUrl(loadurl);


        web.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("123", "  url   " + url);
                String json = "";
                if (url.startsWith("http://app_package/home_package/")) {
                    String st = "http://app_package/home_package/";
                    json = url.substring(st.length());
                    Log.d("123", "json。。：：：" + json);
                    TypeClick(json);

                } else if (url.startsWith("http://app_action/home/package_wxpay_buys/")) {
                    String st = "http://app_action/home/package_wxpay_buys/";
                    json = url.substring(st.length());
                    WeiXinPay(json);

                } else if (url.startsWith("http://app_action/set_action")) {
                    // consumed without any action
                } else if (url.startsWith("http://app_action/buys_success/")) {
                    // A purchase reported by the page triggers the same restart as a successful
                    // payment broadcast.
                    handler.sendEmptyMessage(2);
                } else {
                    // Other URLs get the default handling, so the WebView loads them normally.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //网页载入结束后调用该方法
                //在标题栏显示新载入的网页标题
                title_text.setText(view.getTitle());
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The bar is hidden only at 100 percent and shown for any lower progress value.
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progress.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        web.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //做出相应处理
                if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
                    handler.sendEmptyMessage(1);
                    return true;
                }
                return false;
            }
        });

    }

    private void WeiXinPay(String json) {
        try {
            // Only three escapes are undone, so a payload like %7B%22money%22:%2210%22%7D becomes
            // {"money":"10"}; any other escape, such as %20, stays encoded and may break the JSON.
            String j = json.replace("%22", "\"")
                    .replace("%7B", "{")
                    .replace("%7D", "}");
            Log.i("123", "json: " + j);
            JSONObject jsonObject = new JSONObject(j);
            // A missing "money" key throws JSONException, which ends here with the data-error
            // toast and no order request.
            String money = jsonObject.getString("money");
            Log.i("123", "jsonObject: " + jsonObject.toString());
            // The payload is re-serialized and sent whole as the "orders" field, with money also
            // sent on its own.
            if (WeiXinCanPay()) {
                getOrder(money, jsonObject.toString());
            } else {
                Toast.makeText(getActivity(), "您的微信版本不支持支付", Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
        }

    }

    private void getOrder(String money, String info) {
        RequestParams params = new RequestParams();
        params.add("orders", info);
        params.add("money", money);
        params.add("a", MyFlg.a);
        params.add("os", "Android");

        params.add("ver", MyFlg.android_version);
        params.add("clientcode", MyFlg.getclientcode(getActivity()));
        String wxpayUrl = "http://api.quizapp.example/2.0/create_wxpay_package_order/v6";
        String apiUrl = MyFlg.get_API_URl(wxpayUrl, getActivity());
        getJson(apiUrl, params);
    }

    private void getJson(String Url, RequestParams params) {
        // The loading dialog is dismissed by both the success and the failure callback.
        dialog.show();
        Log.e("123", "微信支付查询订单信息：" + Url + "?" + params.toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Url, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        dialog.dismiss();
                        // This response is compressed and is unzipped before parsing, unlike the
                        // pay response in getpayJson.
                        String json = ZipUtil.UnZipString(bytes);
                        Log.i("123", "微信支付json: " + json);
                        Gson gson = new Gson();
                        // An empty string from JSONUtil.isNormalBoolen stops the chain; otherwise
                        // the body becomes a WeiXinPayBean whose price and order id start the
                        // second request.
                        String result = JSONUtil.isNormalBoolen(getActivity(), json);
                        if (!result.equals("")) {
                            WeiXinPayBean weiXinPayBean = gson.fromJson(result, WeiXinPayBean.class);
                            getpayfor(weiXinPayBean.getPrice(), weiXinPayBean.getOrder_id());

                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    private void Getloadurl() {
        RequestParams params = new RequestParams();
        params.add("a", MyFlg.a);
        params.add("ver", MyFlg.android_version);
        params.add("clientcode", MyFlg.getclientcode(getActivity()));

        // Uses the base address with the common parameters only, with no subject, unlike loadweb.
        loadurl = LoadAPI.loadguizhou + params.toString();
        Log.i("123", "loadurl: " + loadurl + " params " + params.toString());
    }

    private void getpayfor(String price,
                           String order_id) {
        RequestParams params = new RequestParams();
        params.add("price", price);
        params.add("order_id", order_id);
        params.add("a", MyFlg.a);
        params.add("ver", MyFlg.android_version);
        params.add("clientcode", MyFlg.getclientcode(getActivity()));
        params.add("os", "android");

        // The pay endpoint is passed through MyFlg.get_API_URl the same way as the order endpoint.
        String apiUrl = MyFlg.get_API_URl(LoadAPI.loadguizhoupay, getActivity());
        getpayJson(apiUrl, params);
    }

    private void getpayJson(String Url, RequestParams params) {
        dialog.show();
        Log.e("123", "微信支付" + Url + "?" + params.toString());
        AsyncHttpClient client = new AsyncHttpClient();

        client.post(Url, params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        dialog.dismiss();
                        // Read as plain text with the default charset, without unzipping.
                        String json = new String(bytes);
                        String result = JSONUtil.isNormalString(getActivity(), json);
                        if (!result.equals("")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                // The receiver is registered before sendReq so the result
                                // broadcast is not missed.
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                //注册广播接收器
                                registorPayBroadCast();
                                PayReq req = new PayReq();
                                // Every field is required: any missing key throws, shows the
                                // data-error toast and the SDK is never called.
                                req.appId = jsonObject.getString("appid");
                                req.partnerId = jsonObject.getString("partnerid");
                                req.prepayId = jsonObject.getString("prepayid");
                                req.nonceStr = jsonObject.getString("noncestr");
                                req.timeStamp = jsonObject.getString("timestamp");
                                req.packageValue = jsonObject.getString("package");
                                req.sign = jsonObject.getString("paysign");
                                Toast.makeText(getActivity(), "正在调起支付，请稍后...", Toast.LENGTH_SHORT).show();
                                api.registerApp("YOUR_WECHAT_APP_ID");
                                api.sendReq(req);
                            } catch (JSONException e) {
                                Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();

                    }

                });
    }

    private void registorPayBroadCast() {
        // The null check keeps repeated payments from registering a second receiver.
        if (mPayBroadCastRecevier == null) {
            mPayBroadCastRecevier = new PayBroadCastRecevier();
            IntentFilter intentFilter = new IntentFilter(MyFlg.action);
            getActivity().registerReceiver(mPayBroadCastRecevier, intentFilter);

        }
    }

    //支付成功后重新刷新
    public void pay_OK() {
        handler.sendEmptyMessage(2);
    }

    class PayBroadCastRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "code" extra defaults to -1 and is shown as a failure; codes other than 0,
            // -1 and -2 show nothing.
            int code = intent.getIntExtra("code", -1);
            switch (code) {

                case 0:
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    // Success leads to handler message 2, which restarts the host activity on tab
                    // 1.
                    pay_OK();
                    break;
                case -1:
                    Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(getActivity(), "取消支付", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /////微信支付结束///////////////////////////////////////////////////////////////////

    private Boolean WeiXinCanPay() {
        // Payment is allowed only when the installed app reports a supported API level at or above
        // this fixed threshold.
        if (api.getWXAppSupportAPI() >= 570425345) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 处理点击事件
     *
     * @param json
     */
    private void TypeClick(String json) {
        try {
            // Same partial unescaping as in WeiXinPay; only %22, %7B and %7D are restored.
            String j = json.replace("%22", "\"")
                    .replace("%7B", "{")
                    .replace("%7D", "}");
            Log.i("123", "json: " + j);
            JSONObject jsonObject = new JSONObject(j);

            // getString throws when "type" is absent, so a payload without it ends in the
            // data-error toast.
            type = jsonObject.getString("type");

            // Type "3" needs only the id from the raw JSON; other types parse the whole payload as
            // ResultBean and then take type and id from that bean.
            if (type.equals("3")) {
                id = jsonObject.getString("id");
            } else {
                Gson gson = new Gson();
                result = gson.fromJson(j, ResultBean.class);
                type = result.getType();
                id = result.getId();
                Log.i("123", "数据：" + result.toString());
            }

            // Covers a bean whose type field came out empty or null; nothing happens and no toast
            // is shown.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (type.equals("1")) {

                // Live playback needs the bean's data block; when it is null the click does
                // nothing.
                Video_LiveBean.DataBean bean = result.getData();
                if (bean != null) {
                    // Title, code, handouts and refresh time arrive URL-encoded and are decoded as
                    // UTF-8; refresh_time is turned into a string first by appending an empty
                    // string.
                    Log.i("123", "bean: " + URLDecoder.decode(bean.getTitle(), "utf-8"));
                    Intent intent = new Intent(getContext(), DirectSeedingActivity.class);
                    intent.putExtra("myurl", URLDecoder.decode(bean.getCode(), "utf-8"));
                    intent.putExtra("webUrl", URLDecoder.decode(bean.getHandouts(), "utf-8"));
                    intent.putExtra("refresh_time", URLDecoder.decode(bean.getRefresh_time() + "", "utf-8"));
                    intent.putExtra("live_title", URLDecoder.decode(bean.getTitle(), "utf-8"));
                    // The link id is passed as "mGcid" and the token is always "0".
                    intent.putExtra("mGcid", id);
                    intent.putExtra("token", "0");
                    intent.putExtra("identifier", bean.getIdentifier());
                    intent.putExtra("sig", bean.getSig());
                    intent.putExtra("ltid", bean.getLtid());
                    startActivity(intent);
                }


            } else if (type.equals("2")) {
                // Recorded playback passes the id as "value" with fixed mode, group and position
                // values plus the bean's package id.
                Intent intent = new Intent(getContext(), IjkVideoActicity.class);
                intent.putExtra("playType", 1);
                intent.putExtra("playMode", 4);
                intent.putExtra("value", id);
                intent.putExtra("startNow", true);
                intent.putExtra("Groupid", "0");
                intent.putExtra("position", 0);
                intent.putExtra("package_id", result.getPackage_id());

                startActivity(intent);

            } else if (type.equals("3")) {
                // Type "3" asks the server to create an exercise set; exercises_option wraps the
                // id in brackets, so id 15 is sent as "[15]".
                List<NameValuePair> params2 = new ArrayList<>();
                params2.add(new BasicNameValuePair("ver", MyFlg.android_version));
                params2.add(new BasicNameValuePair("a", MyFlg.a));
                params2.add(new BasicNameValuePair("clientcode", MyFlg.getclientcode(getActivity())));
                params2.add(new BasicNameValuePair("exercises_type", "zxlx"));
                params2.add(new BasicNameValuePair("exercises_option", "[" + id + "]"));

                // The result arrives on handler2, where message 0 opens the created set and
                // message 1 only closes the dialog.
                AsyncLoadApi create_Exercise_suit = new AsyncLoadApi(getActivity(), handler2, params2,
                        "create_exercise_suit",
                        0, 1, MyFlg.get_API_URl("http://api.quizapp.example/2.0/create_exercise_suit/v6", getActivity()));
                create_Exercise_suit.execute();
            }


        } catch (Exception e) {
            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
        }

    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Runs the back step requested by the key listener.
                    web.goBack();
                    break;
                case 2:
                    // Finishes the host and starts it again with its own intent plus curtab=1, so
                    // it reopens on that tab after a purchase.
                    getActivity().finish();
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("curtab", 1);//curtab为传递数值的key
                    startActivity(intent);
                default:
                    break;

            }
        }
    };
    private myHandler handler2 = new myHandler();

    /**
     * Receives the result of the exercise-set request started in TypeClick.
     */
    class myHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    dialog.dismiss();
                    // The created set is read through APPUtil.create_exercise_suit_2; null means
                    // creation failed, so a toast is shown and nothing opens.
                    Create_Exercise_suit_2Bean create_exercise_suit_2 = APPUtil.create_exercise_suit_2(getActivity());
                    if (create_exercise_suit_2 == null) {
                        Toast.makeText(getActivity(), "创建失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The set is passed as a Serializable "bean" extra to the question screen.
                    Intent intent = new Intent(getActivity(), Reading_QuestionsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", create_exercise_suit_2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 1:
                    dialog.dismiss();
                    break;
            }
        }
    }

    private void setLeft() {
        if (getActivity() != null) {
            // Fills UtilBean.list_Get_baseinfoBean before it is read.
            DataUtil.setGet_baseinfoBean_Subject_progress(getActivity());
            // The loop leaves get_baseinfoBean set to the last element; an empty list leaves it
            // unchanged.
            for (int i = 0; i < UtilBean.list_Get_baseinfoBean.size(); i++) {
                get_baseinfoBean = UtilBean.list_Get_baseinfoBean.get(i);
            }

        }
    }

    /**
     * point indexes the subjects array of that bean, so it must be within the array's bounds; the
     * subject's k value becomes the subject key.
     */
    public void loadData(int point) {
        //刷新该页面的所有内容
        Log.i("123", "侧滑数据: " + get_baseinfoBean.getSubjects()[point].getK());
        // The chosen key is stored in the field so loadweb can add it to the address.
        subject = get_baseinfoBean.getSubjects()[point].getK();
        loadweb();
    }

    public void loadweb() {
        // Builds the same parameters as Getloadurl plus the subject, so the page reloads for that
        // subject.
        RequestParams params = new RequestParams();
        params.add("a", MyFlg.a);
        params.add("ver", MyFlg.android_version);
        params.add("clientcode", MyFlg.getclientcode(getActivity()));
        params.add("subject", subject);
        loadurl = LoadAPI.loadguizhou + params.toString();
        Log.i("123", " 页卡刷新 loadurl: " + loadurl + " params " + params.toString());
        // The same settings as in initID are applied again before the load, with no cache, so the
        // page for the new subject is fetched fresh.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.loadUrl(loadurl);
    }
}
