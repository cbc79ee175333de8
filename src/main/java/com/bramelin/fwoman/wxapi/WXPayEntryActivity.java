package com.bramelin.fwoman.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bramelin.fwoman.App;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.events.BuyEvent;
import com.bramelin.fwoman.utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调。WeChat opens this screen with the result of the order PayHelper sent. It posts a
 * BuyEvent for that order's page through the WeChat channel and closes; the waiting screen then
 * asks the server about PayHelper.orderId, so only the server decides whether it was paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A cancelled or failed payment posts buy false, which every screen ignores.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new BuyEvent(baseResp.errCode == BaseResp.ErrCode.ERR_OK,
                    PayHelper.page, Constant.PayChannelType.WECHAT));
        }
        finish();
    }
}
