/*
 * Binds PayResultPopup's title and content text views by id, and attaches a debounced click
 * listener to the OK view that calls okClick. The OK view is kept only here, not in the popup, so
 * that unbind can detach its listener. unbind clears the fields and throws if it is called twice.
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

public class PayResultPopup_ViewBinding implements Unbinder {
  private PayResultPopup target;

  private View view7f080114;

  @UiThread
  public PayResultPopup_ViewBinding(PayResultPopup target) {
    this(target, target);
  }

  @UiThread
  public PayResultPopup_ViewBinding(final PayResultPopup target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The OK view has no field in the popup; it is looked up only so the click handler can be
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'okClick'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;

    // Detaching the listener drops its reference to the popup.
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}
