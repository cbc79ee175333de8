/*
 * Binds the views of one comment row into a CommentAdapter.ViewHolder and sends taps on the like
 * count to admireClick through a debouncing listener. Each view is looked up by id, and a missing
 * or mistyped one throws. unbind clears every field it set and detaches the listener. It throws if
 * called again.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  private View tvAdmireView;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(final CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // The like view is looked up once and serves both as the tvAdmire field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_admire, "field 'tvAdmire' and method 'admireClick'");
    target.tvAdmire = Utils.castView(view, R.id.tv_admire, "field 'tvAdmire'", TextView.class);
    // Kept so unbind can detach the listener from this exact view.
    tvAdmireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.admireClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvAdmire = null;
    target.tvName = null;
    target.tvTime = null;
    target.llTop = null;
    target.tvContent = null;

    tvAdmireView.setOnClickListener(null);
    tvAdmireView = null;
  }
}
