/*
 * Binds a DownloadAdapter row holder to its views and later releases them. The constructor finds
 * seven child views by resource id inside the row's root view and stores each one in the holder's
 * matching field. unbind clears those same fields, and it may run only once per binding.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound. unbind sets it to null, which marks the binding as released.
     */
    private DownloadAdapter.ViewHolder target;

    @UiThread
    public DownloadAdapter$ViewHolder_ViewBinding(DownloadAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has a different class, so a layout edit that drops one of these ids breaks row
        // creation.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadAdapter.ViewHolder target = this.target;
        // A second call finds target already null, so it throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.ivControl = null;
        target.tvTip = null;
        target.tvStatus = null;
        target.rlTip = null;
        target.progressBar = null;
    }
}
