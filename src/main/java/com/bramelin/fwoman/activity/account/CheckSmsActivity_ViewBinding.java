/*
 * Binds CheckSmsActivity's number text, code field and button, and routes debounced button clicks
 * to completeClick. unbind clears the fields and removes the listener.
 */
package com.bramelin.fwoman.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

/**
 * Binds CheckSmsActivity's views and routes the button's clicks to completeClick.
 */
public class CheckSmsActivity_ViewBinding implements Unbinder {
  private CheckSmsActivity target;

  private View btnView;

  @UiThread
  public CheckSmsActivity_ViewBinding(CheckSmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSmsActivity_ViewBinding(final CheckSmsActivity target, View source) {
    this.target = target;

    View view;
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The button is both a field and a click target, so it is found once and then cast. A view
    // that is not a Button throws.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'completeClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckSmsActivity target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.etCode = null;
    target.btn = null;

    // Removing the listener drops its reference to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
