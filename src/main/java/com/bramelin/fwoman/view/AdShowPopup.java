/*
 * Shows a centered image ad. onCreate binds the image view, then either closes the popup at once
 * or loads the ad image with Glide. It closes the popup when there is no ad or the image string is
 * empty. Tapping the image opens the ad's URL through the scheme-based navigation helper and
 * dismisses the popup.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.AdPopup;
import com.bramelin.fwoman.utils.GoToActivityUtils;

public class AdShowPopup extends CenterPopupView {

    @BindView(R.id.iv_ad)
    ImageView ivAd;

    AdPopup adPopup;

    public AdShowPopup(@NonNull Context context) {
        super(context);
    }

    public AdShowPopup(@NonNull Context context, AdPopup adPopup) {
        super(context);
        this.adPopup = adPopup;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_ad;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The one-argument constructor leaves adPopup null, so a popup built that way dismisses
        // itself here before any image load is tried.
        if (adPopup == null || StringUtils.isEmpty(adPopup.getImg())) {
            dismiss();
            return;
        }
        GlideApp.with(getContext()).load(adPopup.getImg()).into(ivAd);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @OnClick(R.id.iv_ad)
    protected void adClick() {
        // Navigation runs before dismiss and relies on the same adPopup that onCreate already
        // checked to be non-null.
        GoToActivityUtils.toActivityWithScheme(adPopup.getUrl());
        dismiss();
    }

}
