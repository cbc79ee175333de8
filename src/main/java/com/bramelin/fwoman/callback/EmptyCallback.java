/*
 * Empty-data screen for LoadSir built from layout_error; setCustomView fills the message text and
 * image of an existing view that holds tv_error and iv_error.
 */
package com.bramelin.fwoman.callback;

import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.utils.ViewUtil;

/**
 * @name 空数据
 */
public class EmptyCallback extends Callback {

    public static void setCustomView(View customView, int resId, String error){
        ViewUtil.setTextViewInfo(customView.findViewById(R.id.tv_error),error);
        ((ImageView)customView.findViewById(R.id.iv_error)).setImageResource(resId);
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
