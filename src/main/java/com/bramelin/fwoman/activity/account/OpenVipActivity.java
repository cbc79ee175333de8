/*
 * Lets the signed-in user buy or renew a VIP plan, paying either by WeChat or from the coin
 * balance. initData loads the plan list into vipDetail. setVipRule fills the two plan rows and the
 * payment icons from that list according to open_type, and the click handlers change open_type or
 * the selected id before submitClick hands that id to PayHelper. Payment outcomes arrive as
 * BuyEvent on the EventBus, which is registered in initViews and released in onDestroy. A
 * successful VIP purchase sets showOpenVipResult, which onResume uses to query the order and
 * showVipResult uses to show the expiry popup.
 */
package com.bramelin.fwoman.activity.account;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.VipDetail;
import com.bramelin.fwoman.bean.resp.VipInfo;
import com.bramelin.fwoman.business.Helpers;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.events.BuyEvent;
import com.bramelin.fwoman.events.OpenVipEvent;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.DateUtil;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.PayResultPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * vip开通界面,有微信和智慧币支付
 */
public class OpenVipActivity extends BaseActivity {
    @BindView(R.id.tv_account_tip)
    TextView tvAccountTip;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.ll_vip_1)
    LinearLayout llVip1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.ll_vip_2)
    LinearLayout llVip2;
    @BindView(R.id.iv_icon_wechat)
    ImageView ivIconWechat;
    @BindView(R.id.tv_coin_tip)
    TextView tvCoinTip;
    @BindView(R.id.tv_coin_add)
    TextView tvCoinAdd;
    @BindView(R.id.iv_icon_coin)
    ImageView ivIconCoin;
    @BindView(R.id.tv_coin_left)
    TextView tvCoinLeft;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_rule)
    ImageView ivRule;

    private VipDetail vipDetail;
    /**
     * Read by setVipRule to pick the price format and by submitClick to pick the payment call; it
     * starts at 1, so WeChat prices are shown first.
     */
    private int open_type = 1;//充值方式,1微信,2智慧币
    /**
     * Zero means no plan chosen yet; setVipRule copies the first plan's id here only while it is
     * still 0, so switching payment type does not undo a choice made with vip2Click.
     */
    private int id;//选中vip的id,默认选中第一个
    /**
     * Filled by setVipRule from the first two list entries; both stay 0 until the plan list has
     * loaded, so a row clicked before then selects id 0.
     */
    private int id1, id2;//保存两个vip的id
    /**
     * Set true on a successful VIP BuyEvent and kept true by a successful order query;
     * showVipResult clears it after showing the popup, and queryOpenVipResult clears it on
     * failure, error or completion.
     */
    private boolean showOpenVipResult = false;//判断是否要弹框,在回到界面的时候会去弹框

    @Override
    protected void initViews() {
        setTitle("开通VIP");
        Account account = SPHelper.getAccountInfo();
        if (account != null) {
            //设置帐号信息
            ViewUtil.setTextViewInfo(tvAccountTip, "正在为 " + account.getNickname() + " 开通VIP");
            // A getVip() value of 1 is taken as an existing membership, so the button offers
            // renewal instead of opening.
            if (account.getVip() == 1) {
                ViewUtil.setTextViewInfo(tvSubmit, "立即续费");
            } else {
                ViewUtil.setTextViewInfo(tvSubmit, "立即开通");
            }
        }
        //订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initData() {
        // The last saved coin string is shown at once, before any network call, so the balance is
        // visible while the plans load.
        ViewUtil.setTextViewInfo(tvCoinLeft, "剩余:" + SPHelper.getStringCoins());
        // The loading dialog opened here is closed in both the success and the error callback, so
        // a failed request does not leave it on screen.
        showDialog();
        Http.create().getRequest()
                .vipDetail()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(vipDetail -> {
                    // Kept in a field so that later payment-type clicks can redraw the prices
                    // through setVipRule without a new request.
                    this.vipDetail = vipDetail;
                    // The plan rows are filled first; then getDescription is used as the image
                    // source that Glide loads into the rule picture.
                    setVipRule();
                    //加载图片
                    Glide.with(context).load(vipDetail.getDescription()).into(ivRule);
                    cancelDialog();
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    cancelDialog();
                }, () -> {
                });
    }

    /**
     * 设置vip规则文本信息
     */
    private void setVipRule() {
        // Only the first two plans are shown, and a list with one plan leaves the second row
        // untouched. With open_type 1 a price comes from getAmount through getHtmlPrice at size
        // 16; otherwise it is getCoins divided by Constant.COINS_RATIO, followed by the coin
        // label.
        if (vipDetail != null && vipDetail.getVips().size() > 0) {
            VipInfo vipInfo1 = vipDetail.getVips().get(0);
            ViewUtil.setTextViewInfo(tvName1, vipInfo1.getTitle());
            if (open_type == 1) {
                ViewUtil.setTextViewPriceInfo(tvPrice1, ViewUtil.getHtmlPrice(vipInfo1.getAmount(), 16));
            } else {
                ViewUtil.setTextViewPriceInfo(tvPrice1, vipInfo1.getCoins() / Constant.COINS_RATIO + "智慧币");
            }
            id1 = vipInfo1.getId();
            if (id == 0) {
                id = id1;
            }
        }

        if (vipDetail != null && vipDetail.getVips().size() > 1) {
            VipInfo vipInfo2 = vipDetail.getVips().get(1);
            ViewUtil.setTextViewInfo(tvName2, vipInfo2.getTitle());
            if (open_type == 1) {
                ViewUtil.setTextViewPriceInfo(tvPrice2, ViewUtil.getHtmlPrice(vipInfo2.getAmount(), 16));
            } else {
                ViewUtil.setTextViewPriceInfo(tvPrice2, vipInfo2.getCoins() / Constant.COINS_RATIO + "智慧币");
            }
            id2 = vipInfo2.getId();
        }

        // The icons are set here rather than in the click handlers, so every call, including the
        // first one after loading, leaves them matching open_type.
        if (open_type == 1) {
            ivIconWechat.setImageResource(R.drawable.ic_pay_choose);
            ivIconCoin.setImageResource(R.drawable.ic_pay_uncheck);
        } else {
            ivIconWechat.setImageResource(R.drawable.ic_buy_uncheck);
            ivIconCoin.setImageResource(R.drawable.ic_pay_choose);
        }
    }

    @OnClick(R.id.rl_wechat)
    public void wechatPayClick() {
        open_type = 1;
        //调整文本信息
        setVipRule();
    }

    @OnClick(R.id.rl_coins)
    public void coinsPayClick() {
        open_type = 2;
        //调整文本信息
        setVipRule();
    }

    /**
     * vip条目选择
     */
    @OnClick(R.id.ll_vip_1)
    public void vip1Click() {
        // Row highlighting changes only here and in vip2Click; setVipRule never touches the
        // backgrounds, so before any click the rows look as the layout draws them.
        llVip1.setBackground(getResources().getDrawable(R.drawable.vip_shape_select));
        llVip2.setBackground(getResources().getDrawable(R.drawable.vip_shape_unselect));
        id = id1;
    }

    /**
     * vip条目选择
     */
    @OnClick(R.id.ll_vip_2)
    public void vip2Click() {
        llVip1.setBackground(getResources().getDrawable(R.drawable.vip_shape_unselect));
        llVip2.setBackground(getResources().getDrawable(R.drawable.vip_shape_select));
        id = id2;
    }

    /**
     * 点击开通vip,弹出二次确认窗口
     */
    @OnClick(R.id.tv_submit)
    public void submitClick() {
        new MaterialDialog.Builder(context)
                .content("确认要购买VIP")
                .contentColor(context.getResources().getColor(R.color.color_111111))
                .positiveText("购买")
                .positiveColor(context.getResources().getColor(R.color.color_333333))
                .negativeText("取消")
                .negativeColor(context.getResources().getColor(R.color.color_333333))
                .onPositive((dialog, which) -> {
                    // Only one of these branches can match a given open_type, and any value other
                    // than 1 or 2 starts no payment.
                    if (open_type == 1) {
                        wechatPay();
                    }
                    if (open_type == 2) {
                        coinPay();
                    }
                }).show();
    }

    /**
     * 点击充值按钮,跳转到充值页面
     */
    @OnClick(R.id.tv_coin_add)
    public void coinRechargeClick() {
        ActivityUtils.startActivity(RechargeActivity.class);
    }

    /**
     * 微信支付,vip类型
     */
    public void wechatPay() {
        // The "vip" string passed here is the same page string that onMessageEvent looks for in
        // BuyEvent.getPage().
        PayHelper.order(id, "vip");
    }

    /**
     * 智慧币支付,vip类型
     */
    public void coinPay() {
        PayHelper.coinPay(id, "vip");
    }

    /**
     * 购买事件和充值事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BuyEvent buyEvent) {
        //如果购买失败则return
        if (!buyEvent.isBuy()) {
            // A failed purchase leaves the balance, the account and the flag unchanged.
            return;
        }

        //如果是购买vip,则刷新智慧币和帐号信息
        if (buyEvent.getPage().equals("vip")) {
            // Account and coins are refreshed for both channels. The flag is set before the
            // channel check, so the next onResume runs the order query for either channel.
            Helpers.refreshAccountInfo();
            Helpers.refreshCoins(tvCoinLeft, "剩余:%s");
            showOpenVipResult = true;
            //微信支付,则主动获取一下帐号信息
            if (buyEvent.getPayChannel() == 1) {
                // For WeChat (channel 1) the account is fetched and saved before showVipResult, so
                // the popup's end date comes from the updated account. An error here leaves the
                // flag set for onResume.
                Http.create().getRequest()
                        .getAccountInfo()
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribe(account -> {
                            //保存帐号信息
                            SPHelper.saveAccountInfo(account);
                            showVipResult();
                        }, throwable -> {
                            NetUtil.showErrorMessage(throwable);
                        }, () -> {
                        });
            }
        }

        //如果是充值成功则更新智慧币
        if (buyEvent.getPage().equals("recharge")) {
            Helpers.refreshCoins(tvCoinLeft, "剩余:%s");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果需要,则查询开通结果
        queryOpenVipResult();
    }

    /**
     * 查询订单开通结果
     */
    private void queryOpenVipResult() {
        // Does nothing unless a purchase event or an earlier query left the flag set; the loading
        // popup is built on whichever activity is currently on top.
        if (showOpenVipResult) {
            BasePopupView basePopupView = new XPopup.Builder(ActivityUtils.getTopActivity()).asLoading("加载中").show();
            //查询订单
            Http.create().getRequest()
                    .orderQuery(PayHelper.orderId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(payResult -> {
                        basePopupView.dismiss();
                        //如果查询到了账户信息则进行更新
                        if (payResult.getAccount() != null) {
                            SPHelper.saveAccountInfo(payResult.getAccount());
                        }

                        //判断是否开通成功
                        if (payResult.isStatus()) {
                            // The flag is kept true so that showVipResult will display the popup,
                            // and showVipResult then clears it.
                            showOpenVipResult = true;
                            showVipResult();
                        } else {
                            ToastUtils.showShort("开通失败");
                            showOpenVipResult = false;
                        }
                    }, throwable -> {
                        basePopupView.dismiss();
                        NetUtil.showErrorMessage(throwable);
                        showOpenVipResult = false;
                    }, () -> {
                        // Runs after the result callback when the request finishes, so the flag
                        // ends false whatever the outcome.
                        showOpenVipResult = false;
                    });
        }
    }

    /**
     * 展示支付结果弹框
     */
    private void showVipResult() {
        // Each time the flag is set, at most one popup appears. A missing saved account returns
        // early without clearing the flag.
        if (showOpenVipResult) {
            //获取帐号资料
            Account account = SPHelper.getAccountInfo();
            if (account == null) {
                return;
            }
            // The end time is treated as seconds and multiplied by 1000 for DateUtil; for example
            // 86400 becomes 86,400,000 milliseconds before formatting as yyyy-MM-dd.
            String vip_end_time = "即刻生效至" + DateUtil.stampToDate(Long.valueOf(account.getVip_end_time() * 1000L), "yyyy-MM-dd");
            new XPopup.Builder(context)
                    .asCustom(new PayResultPopup(context, vip_end_time, () -> {
                        // Closing the popup announces OpenVipEvent(true) to any other subscribers.
                        EventBus.getDefault().post(new OpenVipEvent(true));
                    }))
                    .show();
            showOpenVipResult = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; after this, BuyEvents no longer reach this page.
        EventBus.getDefault().unregister(this);
    }
}
