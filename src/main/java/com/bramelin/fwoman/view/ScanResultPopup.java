/*
 * Shows the result of a scanned redeem code in a centred popup. onCreate binds the views and shows
 * the server's message. When the result code is not NetContans.SUCCESS, it retitles the popup as
 * failed and hides the redeem button. Otherwise the redeem button sends the code's qrCode to
 * redeemUse and shows a toast with the outcome. The popup dismisses itself only on a successful
 * redeem.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.Redeem;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetContans;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

/**
 * 扫码兑换结果弹框: 兑换码详情可立即兑换, 查询出错时只显示错误信息
 */
public class ScanResultPopup extends CenterPopupView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_redeem)
    TextView tvRedeem;

    Redeem redeem;

    public ScanResultPopup(@NonNull Context context, Redeem redeem) {
        super(context);
        this.redeem = redeem;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first: the TextViews are null until then.
        ButterKnife.bind(this);
        ViewUtil.setTextViewInfo(tvContent, redeem.getMessage());
        if (redeem.getResultCode() != NetContans.SUCCESS) {
            ViewUtil.setTextViewInfo(tvTitle, "兑换失败");
            // Hiding the button is what keeps redeemClick from being reached for a failed lookup.
            tvRedeem.setVisibility(GONE);
        }
    }

    @OnClick(R.id.tv_cancel)
    protected void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.tv_redeem)
    protected void redeemClick() {
        Http.create().getRequest()
                .redeemUse(redeem.getQrCode())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(common -> {
                    if (common.isStatus()) {
                        ToastUtils.showShort("兑换成功");
                        dismiss();
                    } else {
                        // The popup stays open after a refused redeem or a request error, so the
                        // user can tap again.
                        ToastUtils.showShort("兑换失败");
                    }
                }, NetUtil::showErrorMessage, () -> {
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_scan_result;
    }
}
