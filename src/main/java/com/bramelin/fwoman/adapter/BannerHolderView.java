/*
 * One banner page. createView makes a center-cropped ImageView once; UpdateUI loads the banner
 * image into it with Glide and wires a tap to the banner's url.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.bean.resp.Banner;
import com.bramelin.fwoman.utils.GoToActivityUtils;

/**
 * 首页轮播图的一页：显示banner图片，点击按它的跳转协议打开页面
 */
public class BannerHolderView implements Holder<Banner> {

    /**
     * Shared between createView and UpdateUI, so UpdateUI needs createView to have run first on
     * this holder.
     */
    private ImageView imageView;

    public BannerHolderView(Context context) {
    }

    @Override
    public View createView(Context context) {
        // CENTER_CROP fills the whole page and trims the overflow instead of leaving empty bands.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner data) {
        GlideApp.with(context).load(data.getBanner()).into(imageView);
        // A banner without a url does nothing: toActivityWithScheme ignores a null scheme.
        imageView.setOnClickListener(v -> GoToActivityUtils.toActivityWithScheme(data.getUrl()));
    }
}
