/*
 * Receives WeChat SDK callbacks: App.mWxApi.handleIntent parses the launching or new intent and
 * calls onReq or onResp here. A login authorisation reply becomes a WXLoginEvent on the default
 * EventBus, and each callback then closes the screen.
 */
package com.bramelin.fwoman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bramelin.fwoman.App;
import com.bramelin.fwoman.events.WXLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信SDK的回调界面: 授权登录的结果作为WXLoginEvent发给LoginActivity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only the authorisation answers a login; the user agreed when errCode is ERR_OK.
        if (resp instanceof SendAuth.Resp) {
            // The code is posted whatever the errCode, so receivers must check the success flag
            // before using it.
            EventBus.getDefault().post(new WXLoginEvent(resp.errCode == BaseResp.ErrCode.ERR_OK, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
