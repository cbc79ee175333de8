/*
 * Not-logged-in screen for LoadSir built from layout_no_login, whose login text opens
 * LoginActivity.
 */
package com.bramelin.fwoman.callback;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.kingja.loadsir.callback.Callback;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.LoginActivity;

public class NoLoginCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_no_login;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // Bound after super.onViewCreate, once the inflated view can be searched.
        view.findViewById(R.id.tv_login).setOnClickListener(v -> {
            ActivityUtils.startActivity(LoginActivity.class);
        });
    }
}
