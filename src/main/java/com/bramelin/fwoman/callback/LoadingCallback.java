/*
 * Loading screen for LoadSir built from layout_loading, with Glide playing the loading drawable as
 * a GIF in its image.
 */
package com.bramelin.fwoman.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;

/**
 * @name 加载中
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // Done in onViewCreate because iv_loading exists only after the layout is inflated.
        GlideApp.with(context).asGif().load(R.drawable.loading).into((ImageView) view.findViewById(R.id.iv_loading));
    }
}
