/*
 * Wires BatchDownloadPopup's fields to its layout. Three clickable views get debouncing listeners:
 * the select-all label calls allClick, the download button calls downloadClick and the back icon
 * calls dismissClick. The tip text, bottom bar, divider and list are only assigned. unbind nulls
 * every field and detaches the three listeners, and works once per binding.
 */
package com.bramelin.fwoman.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class BatchDownloadPopup_ViewBinding implements Unbinder {
  private BatchDownloadPopup target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View tvAllClickView;

  private View btnDownloadClickView;

  private View ivBackClickView;

  @UiThread
  public BatchDownloadPopup_ViewBinding(BatchDownloadPopup target) {
    this(target, target);
  }

  @UiThread
  public BatchDownloadPopup_ViewBinding(final BatchDownloadPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'allClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllClickView = view;
    // Debouncing keeps rapid repeat taps from each calling allClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'downloadClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    btnDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The divider is taken as a plain View with no cast, matching the field's declared type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'dismissClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissClick();
      }
    });
    // Each of these lookups throws when its ID is missing from the layout; fields assigned before
    // the failing one stay set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchDownloadPopup target = this.target;
    // target is nulled next, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.btnDownload = null;
    target.tvTip = null;
    target.rlBottom = null;
    target.line = null;
    target.ivBack = null;
    target.recyclerView = null;

    // Removing the listeners means these views can no longer call back into the popup.
    tvAllClickView.setOnClickListener(null);
    tvAllClickView = null;
    btnDownloadClickView.setOnClickListener(null);
    btnDownloadClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
