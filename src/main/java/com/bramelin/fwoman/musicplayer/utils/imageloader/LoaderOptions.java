package com.bramelin.fwoman.musicplayer.utils.imageloader;

import android.widget.ImageView;

/**
 * What ILoaderStrategy loads and where: the image url, and the view or callback that receives it.
 */
public class LoaderOptions {
    public String url;
    public ImageView targetView;
    public BitmapCallBack bitmapCallBack;
}
