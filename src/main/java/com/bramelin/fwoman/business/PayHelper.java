/*
 * Runs two purchase paths: a real-money order paid through the WeChat Open SDK, and a coin
 * purchase settled on the server. Both show a loading popup over the top activity, dismiss it on
 * success and on error, and store the page in a static field. The cash path keeps the server's
 * order id in a static field so that orderQuery can ask for its status later. The coin path
 * refreshes the cached coin balance and posts a BuyEvent on the default EventBus.
 */
package com.bramelin.fwoman.business;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.bean.req.Buy;
import com.bramelin.fwoman.bean.resp.OrderInfo;
import com.bramelin.fwoman.bean.resp.WxPayInfo;
import com.bramelin.fwoman.events.BuyEvent;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

public class PayHelper {

    /**
     * Set by reqPay from the server order and read by orderQuery, so a query made before any order
     * has succeeded sends 0 or the previous order's id.
     */
    public static int orderId;
    /**
     * Overwritten by each order and coinPay call; the event in coinPay reads this field, not the
     * parameter captured at call time.
     */
    public static String page;

    /**
     * Copies the server's signed payment fields one by one into a PayReq and sends it through the
     * shared WeChat API object; the timestamp becomes a string because PayReq holds it as text.
     */
    private static void reqPay(OrderInfo orderInfo) {
        orderId = orderInfo.getId();
        WxPayInfo info = orderInfo.getParams();
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = String.valueOf(info.getTimestamp());
        req.packageValue = info.getPackage_val();
        req.sign = info.getSign();
        App.mWxApi.sendReq(req);
    }

    public static void order(int id, String page) {
        BasePopupView basePopupView = new XPopup.Builder(ActivityUtils.getTopActivity())
                .asLoading("购买中")
                .show();
        PayHelper.page = page;
        Http.create().getRequest()
                .unified(new Buy(id, page, null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(orderInfo -> {
                    basePopupView.dismiss();
                    reqPay(orderInfo);
                }, throwable -> {
                    basePopupView.dismiss();
                    NetUtil.showErrorMessage(throwable);
                }, () -> {

                });
    }

    /**
     * Toasts success or failure from the server's status flag for the stored orderId; errors are
     * shown by NetUtil.
     */
    public static void orderQuery() {
        Http.create().getRequest()
                .orderQuery(orderId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(common -> {
                    if (common.isStatus()) {
                        ToastUtils.showShort("购买成功");
                    } else {
                        ToastUtils.showShort("购买失败");
                    }
                }, NetUtil::showErrorMessage, () -> {
                });
    }

    public static void coinPay(int chapter_id, String page) {
        BasePopupView basePopupView = new XPopup.Builder(ActivityUtils.getTopActivity())
                .asLoading("购买中")
                .show();
        PayHelper.page = page;
        Http.create().getRequest()
                .coinsUnified(chapter_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(account -> {
                    basePopupView.dismiss();
                    // Null view and format, so only the cached balance is refreshed.
                    Helpers.refreshCoins(null, null);
                    BuyEvent event = new BuyEvent(true, PayHelper.page, 1);
                    EventBus.getDefault().post(event);
                }, throwable -> {
                    basePopupView.dismiss();
                    NetUtil.showErrorMessage(throwable);
                }, () -> {

                });

    }
}
