/*
 * Loads the account's invite share data once and fills the card with its titles and a QR code of
 * the share link. The nickname comes from the stored account. shareInfo stays null until the
 * request succeeds, and until then the invite button does nothing; after that it opens a
 * SharePopup with the loaded data.
 */
package com.bramelin.fwoman.activity.account;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.king.zxing.util.CodeUtils;
import com.lxj.xpopup.XPopup;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.ShareInfo;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.SharePopup;

/**
 * 邀请好友：邀请卡片上是账号名称和邀请链接（配置的h5_share_invite）的二维码，立即邀请把链接分享到微信
 */
public class InviteActivity extends BaseActivity {
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_invite_title)
    TextView tvInviteTitle;
    @BindView(R.id.card_view_share_info)
    CardView cardViewShareInfo;
    /**
     * Set only in the success callback of initData.
     */
    ShareInfo shareInfo;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initViews() {
        // tv_title is the card's title on this screen, so only the back button is set up.
        initBackBtn();
        // The nickname is shown only if an account is stored; otherwise the layout's text stays.
        Account account = SPHelper.getAccountInfo();
        if (account != null) {
            ViewUtil.setTextViewInfo(tvName, account.getNickname());
        }
    }

    @Override
    protected void initData() {
        // Without a morph_id the server answers the account's own invite link.
        Http.create().getRequest().shareInfo(null, "invite")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(shareInfo -> {
                    this.shareInfo = shareInfo;
                    ViewUtil.setTextViewInfo(tvInviteTitle, shareInfo.getTitle());
                    ViewUtil.setTextViewInfo(tvTitle, shareInfo.getPosterTitle());
                    ViewUtil.setTextViewInfo(tvSubTitle, shareInfo.getPosterSubTitle());
                    // The QR code encodes getShareLink, and the app icon drawable is turned into a
                    // bitmap and passed in with it.
                    ivQrCode.setImageBitmap(CodeUtils.createQRCode(shareInfo.getShareLink(), 200, ConvertUtils.drawable2Bitmap(getResources().getDrawable(R.drawable.app_icon))));
                }, throwable -> {
                    // On failure the card keeps its layout texts and the invite button stays
                    // inactive.
                    NetUtil.showErrorMessage(throwable);
                }, () -> {

                });
    }

    @OnClick(R.id.tv_invite)
    public void inviteClick() {
        // Ignores taps that come before the request succeeds or after it failed.
        if (shareInfo == null) return;
        new XPopup.Builder(context).asCustom(new SharePopup(context, shareInfo)).show();
    }
}
