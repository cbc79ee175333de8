/*
 * Binds NewVersionPopup's views from a source view. Each required view is looked up by id, cast to
 * its field type and assigned. Debounced click listeners are attached that call closeClick and
 * updateClick, and the two clickable views are also kept here so unbind can detach their
 * listeners. unbind clears every field and listener and may run once; a second call throws.
 */
package com.bramelin.fwoman.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class NewVersionPopup_ViewBinding implements Unbinder {
  private NewVersionPopup target;

  private View view7f0800fa;

  private View view7f080128;

  @UiThread
  public NewVersionPopup_ViewBinding(NewVersionPopup target) {
    // Uses the popup itself as the source view, since its own layout holds these ids.
    this(target, target);
  }

  @UiThread
  public NewVersionPopup_ViewBinding(final NewVersionPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, with a message naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0800fa = view;
    // The debounced listener filters out rapid repeat taps before calling the popup's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvUpdateDesc = Utils.findRequiredViewAsType(source, R.id.tv_update_desc, "field 'tvUpdateDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_update, "field 'ivUpdate' and method 'updateClick'");
    target.ivUpdate = Utils.castView(view, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    view7f080128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVersionPopup target = this.target;
    // Guards against unbinding twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvVersionName = null;
    target.tvUpdateDesc = null;
    target.ivUpdate = null;
    target.progressBar = null;

    // Removing the listeners stops the views from keeping references to the popup.
    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}
