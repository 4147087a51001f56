package cn.net.liantigou.pdu.api;

import android.content.pm.PackageManager;

import cn.net.eldatia.liantigou.futures.R;
import cn.net.eldatia.liantigou.futures.ui.base.BaseActivity;
import cn.net.eldatia.liantigou.futures.utils.JsonUtil;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.nio.charset.StandardCharsets;

/**
 * Requests a unit from the API server that the app's setting api_server names. An answer fills
 * Pdu.dp and hands its unitData to the page, then goes to the callback; no server or an error
 * answer goes to onError. Both arrive on the UI thread.
 */
public class Api {
    private final String key;
    private final String param;
    private final String pack;
    private final ApiCallBack callBack;
    private final BaseActivity activity;

    public Api(String key, String param, String pack, ApiCallBack callBack, BaseActivity activity) {
        this.key = key;
        this.param = param;
        this.pack = pack;
        this.callBack = callBack;
        this.activity = activity;
    }

    public void request() {
        RequestParams params = new RequestParams();
        params.put("unit", key);
        params.put("param", param);
        params.put("pack", pack);
        try {
            params.put("ver", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // an app always finds itself
        }
        new AsyncHttpClient().post(activity.getString(R.string.api_server) + "/unit", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] bytes) {
                String body = new String(bytes, StandardCharsets.UTF_8);
                JSONObject answer = JsonUtil.toJSONObject(body);
                boolean updated = answer != null && Pdu.dp.put(answer);
                activity.onConstructUnitData(answer == null ? null : answer.getString("unitData"), true, body);
                callBack.onResponse(body, updated);
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] bytes, Throwable error) {
                callBack.onError(bytes == null ? "服务器忙" : new String(bytes, StandardCharsets.UTF_8));
            }
        });
    }
}
