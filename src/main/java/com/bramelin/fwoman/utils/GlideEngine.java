/*
 * Image engine for the picture selector library that loads every image with the app's generated
 * Glide API into the ImageView it is given. createGlideEngine hands out one shared instance;
 * preview images load as they are, while folder covers and grid thumbnails are center-cropped.
 */
package com.bramelin.fwoman.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bramelin.fwoman.GlideApp;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector显示图片用的Glide加载器，打开相册前必须设置(imageEngine)
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // GlideApp.with ties the load to the lifecycle of the given context, such as an Activity.
        GlideApp.with(context).load(url).into(imageView);
    }

    /**
     * Only network images come here (preview); they are shown in the plain ImageView.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        GlideApp.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the whole view and cuts off what overflows, so every thumbnail fills a
        // cell of the same size.
        GlideApp.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).centerCrop().into(imageView);
    }
}
