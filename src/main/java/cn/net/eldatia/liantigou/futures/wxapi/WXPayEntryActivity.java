package cn.net.eldatia.liantigou.futures.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.net.branetra.util.MyFlg;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat answers a pay request here. The result code goes on as the MyFlg.action broadcast, whose
 * receiver is FragmentVideo_New's PayBroadCastRecevier.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        sendBroadcast(new Intent(MyFlg.action).setPackage(getPackageName()).putExtra("code", resp.errCode));
        finish();
    }
}
