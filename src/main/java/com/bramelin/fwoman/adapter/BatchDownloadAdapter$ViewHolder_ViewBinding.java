/*
 * Wires a BatchDownloadAdapter row holder to its views. The constructor looks up the check icon
 * and three text views by id and stores them on the holder. unbind clears them again and throws on
 * a second call, because it nulls the target reference first.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class BatchDownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BatchDownloadAdapter.ViewHolder target;

  @UiThread
  public BatchDownloadAdapter$ViewHolder_ViewBinding(BatchDownloadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has a different type, so a layout mismatch fails as soon as the binding is built.
    target.ivCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_check_status, "field 'ivCheckStatus'", ImageView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchDownloadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckStatus = null;
    target.tvSize = null;
    target.tvTime = null;
    target.tvTitle = null;
  }
}
