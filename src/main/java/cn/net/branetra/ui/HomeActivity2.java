/*
 * On create, stores itself in the static instence, inflates activity_home2 and posts a, ver and
 * clientcode to get_baseinfo through AsyncLoadApi, which keeps the answer's data under
 * "get_baseinfo". When a result message arrives, FragmentVideo_New replaces home2_container.
 */
package cn.net.branetra.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import cn.net.branetra.AsyncUtil.AsyncLoadApi;
import cn.net.branetra.util.MyFlg;
import cn.net.tiku.shikaobang.guizhou.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The other version's home screen, host of FragmentVideo_New: requests the base info, then shows
 * the fragment under title_text.
 */
public class HomeActivity2 extends FragmentActivity {
    public static HomeActivity2 instence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instence = this;
        setContentView(R.layout.activity_home2);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("a", MyFlg.a));
        params.add(new BasicNameValuePair("ver", MyFlg.android_version));
        params.add(new BasicNameValuePair("clientcode", MyFlg.getclientcode(this)));
        // Created on the main thread, so handleMessage runs there; msg.what is not read, so both 0
        // (ok) and 1 (fail) show the fragment.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                getSupportFragmentManager().beginTransaction().replace(R.id.home2_container, new FragmentVideo_New()).commit();
            }
        };
        // get_API_URl keeps this address's path but takes the scheme and host from the app's
        // api_server setting.
        new AsyncLoadApi(this, handler, params, "get_baseinfo", 0, 1,
                MyFlg.get_API_URl("http://api.quizapp.example/2.0/get_baseinfo/v6", this)).execute();
    }
}
