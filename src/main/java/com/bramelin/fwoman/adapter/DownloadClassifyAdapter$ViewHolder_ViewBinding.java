/*
 * Binds a DownloadClassifyAdapter tile holder to its views and later releases them. The
 * constructor finds seven child views by resource id inside the tile's root view and writes each
 * one into the holder field of the same name. unbind clears those fields and may run only once.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class DownloadClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound. unbind sets it to null, and a null value means the binding
     * is already released.
     */
    private DownloadClassifyAdapter.ViewHolder target;

    @UiThread
    public DownloadClassifyAdapter$ViewHolder_ViewBinding(DownloadClassifyAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another class, so these ids must stay in layout_item_download_classify.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.rlIconBac = Utils.findRequiredViewAsType(source, R.id.rl_icon_bac, "field 'rlIconBac'", RelativeLayout.class);
        target.ivOverlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'ivOverlay'", ImageView.class);
        target.tvDownloadState = Utils.findRequiredViewAsType(source, R.id.tv_download_state, "field 'tvDownloadState'", TextView.class);
        target.tvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tvDownloadProgress'", TextView.class);
        target.llDownloadState = Utils.findRequiredViewAsType(source, R.id.ll_download_state, "field 'llDownloadState'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadClassifyAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.rlIconBac = null;
        target.ivOverlay = null;
        target.tvDownloadState = null;
        target.tvDownloadProgress = null;
        target.llDownloadState = null;
        target.tvName = null;
    }
}
