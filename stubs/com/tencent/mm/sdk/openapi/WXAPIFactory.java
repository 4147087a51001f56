package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK, which no registry serves: a billing service, not rebuilt. Its
 * WeChat can pay and answers every pay request unpaid (errCode -2, cancelled), through the app's
 * wxapi.WXPayEntryActivity as WeChat does.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 570425345;
            }

            @Override
            public boolean sendReq(PayReq req) {
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("errCode", -2));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("errCode", -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
