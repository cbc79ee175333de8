/*
 * Connects ScanResultPopup's fields and click methods to views in the popup's layout when
 * ButterKnife.bind runs, and undoes this on unbind. The constructor looks up each id, failing if a
 * view is absent or has the wrong type. It keeps the two clickable views and gives them debouncing
 * listeners. unbind clears the fields and those listeners and may run only once.
 */
package com.bramelin.fwoman.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class ScanResultPopup_ViewBinding implements Unbinder {
  private ScanResultPopup target;

  private View viewCancel;

  private View viewRedeem;

  @UiThread
  public ScanResultPopup_ViewBinding(ScanResultPopup target) {
    // The popup is the root of its own inflated layout, so it serves as the search root.
    this(target, target);
  }

  @UiThread
  public ScanResultPopup_ViewBinding(final ScanResultPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelClick'");
    viewCancel = view;
    // After one debounced click, clicks on any such view are ignored until a main-thread task
    // re-enables them, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    // tv_redeem is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_redeem, "field 'tvRedeem' and method 'redeemClick'");
    target.tvRedeem = Utils.castView(view, R.id.tv_redeem, "field 'tvRedeem'", TextView.class);
    viewRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvRedeem = null;

    // Removing the listeners drops their captured reference to the popup.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewRedeem.setOnClickListener(null);
    viewRedeem = null;
  }
}
