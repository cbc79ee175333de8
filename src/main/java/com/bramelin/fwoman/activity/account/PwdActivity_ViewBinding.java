/*
 * Binds the password screen's tip title, two password fields and action button from the activity's
 * view tree into PwdActivity's fields, and routes taps on the button to completeClick. The
 * single-argument constructor searches from the window's decor view. unbind clears the target,
 * every bound field and the click listener, and may run only once.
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

public class PwdActivity_ViewBinding implements Unbinder {
  private PwdActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.btn has been set to
   * null.
   */
  private View btnView;

  @UiThread
  public PwdActivity_ViewBinding(PwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdActivity_ViewBinding(final PwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
    // One lookup serves both the field and the click handler, and the error message names both, so
    // a missing id shows which binding failed.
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
    PwdActivity target = this.target;
    // A second unbind finds target already null and throws here, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipTitle = null;
    target.etPwd = null;
    target.etPwdConfirm = null;
    target.btn = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
