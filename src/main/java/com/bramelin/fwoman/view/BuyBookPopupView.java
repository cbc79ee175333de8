/*
 * Centered purchase popup for the item described by a Detail. onCreate fills in the cover, title,
 * intro and price, a lesson-count line shown only for type "lesson", and the stored coin balance.
 * open_type holds the payment method, 1 for WeChat and 2 for coins; tapping either payment row
 * switches it and redraws the check icons. The buy button places a WeChat order directly, or asks
 * for confirmation before paying with coins. The recharge link opens the recharge screen and
 * closes the popup.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lxj.xpopup.core.CenterPopupView;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.RechargeActivity;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.utils.ViewUtil;

public class BuyBookPopupView extends CenterPopupView {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_book_desc)
    TextView ivBookDesc;

    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    @BindView(R.id.iv_icon_wechat)
    ImageView ivIconWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.tv_coin_tip)
    TextView tvCoinTip;
    @BindView(R.id.tv_coin_add)
    TextView tvCoinAdd;
    @BindView(R.id.iv_icon_coin)
    ImageView ivIconCoin;
    @BindView(R.id.tv_coin_left)
    TextView tvCoinLeft;
    @BindView(R.id.rl_coins)
    RelativeLayout rlCoins;
    @BindView(R.id.tv_lesson_num)
    TextView tvLessonNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Defaults to 1, so buying without tapping a row takes the WeChat order path. setPayStatusView
     * is not called in onCreate, so the initial icons come from the layout.
     */
    private int open_type = 1;//1微信，2智慧币

    Detail detail;

    public BuyBookPopupView(@NonNull Context context, Detail detail) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_buy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // detail is read without a null check here, so the popup must be built with a non-null
        // Detail.
        GlideApp.with(getContext()).load(detail.getCover()).transform(new RoundedCorners(20)).into(ivIcon);
        ViewUtil.setTextViewInfo(tvTitle, detail.getTitle());
        ViewUtil.setTextViewInfo(ivBookDesc, detail.getIntro());
        ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(detail.getPrice(), 16));
        // getType() must be non-null here. Only the exact string "lesson" shows the count; for
        // example, a chapter_num of 12 is shown as a 12-lesson total.
        if (detail.getType().equals("lesson")) {
            tvLessonNum.setVisibility(View.VISIBLE);
            ViewUtil.setTextViewPriceInfo(tvLessonNum, "共" + detail.getChapter_num() + "课时");
        } else {
            tvLessonNum.setVisibility(View.GONE);
        }
        ViewUtil.setTextViewInfo(tvCoinLeft, "剩余:" + SPHelper.getStringCoins());
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @OnClick(R.id.rl_wechat)
    public void wechatPayClick() {
        // When the WeChat app is missing, a toast says it is not installed, and open_type and the
        // icons stay as they were.
        if (!App.mWxApi.isWXAppInstalled()) {
            Toast.makeText(getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        open_type = 1;
        setPayStatusView();
    }

    @OnClick(R.id.rl_coins)
    public void coinsPayClick() {
        open_type = 2;
        setPayStatusView();
    }

    @OnClick(R.id.tv_coin_add)
    public void rechargeClick() {
        ActivityUtils.startActivity(RechargeActivity.class);
        dismiss();
    }

    @OnClick(R.id.tv_buy)
    public void buyClick() {
        // Any value other than 1 is treated as coin payment.
        if (open_type == 1) {
            PayHelper.order(detail.getId(), detail.getType());
            dismiss();
        } else {
            // The dialog asks the user to confirm buying with coins. The coin payment runs only
            // from its positive button, and cancelling leaves this popup open.
            new MaterialDialog.Builder(getContext())
                    .content("确认要使用智慧币购买吗?")
                    .contentColor(getContext().getResources().getColor(R.color.color_111111))
                    .positiveText("购买")
                    .positiveColor(getContext().getResources().getColor(R.color.color_333333))
                    .negativeText("取消")
                    .negativeColor(getContext().getResources().getColor(R.color.color_333333))
                    .onPositive((dialog, which) -> {
                        PayHelper.coinPay(detail.getId(), detail.getType());
                        dismiss();
                    })
                    .show();
        }

    }

    /**
     * Keeps the two payment icons in step with open_type, with exactly one shown as chosen.
     */
    private void setPayStatusView() {
        if (open_type == 1) {
            ivIconWechat.setImageResource(R.drawable.ic_pay_choose);
            ivIconCoin.setImageResource(R.drawable.ic_pay_uncheck);
        } else {
            ivIconWechat.setImageResource(R.drawable.ic_pay_uncheck);
            ivIconCoin.setImageResource(R.drawable.ic_pay_choose);
        }
    }


}
