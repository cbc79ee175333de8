/*
 * Reports how a bitmap load ends: with the bitmap on success, or with the exception and an error
 * drawable on failure.
 */
package com.bramelin.fwoman.musicplayer.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface BitmapCallBack {

    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Exception e, Drawable errorDrawable);


    /**
     * Both methods do nothing, so a subclass overrides only the outcome it cares about.
     */
    class SimperCallback implements BitmapCallBack {

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }
    }
}
