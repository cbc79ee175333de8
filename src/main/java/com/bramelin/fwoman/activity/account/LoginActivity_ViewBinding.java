/*
 * Binds LoginActivity's views from a root view, with the decor view used by the one-argument
 * constructor. It fills seven view fields and attaches five debounced click listeners, which call
 * resetPwdClick, btnClick, wechatClick, loginProtocolClick and privacyProtocolClick. The nav-right
 * toggle is not bound here. unbind clears the fields, detaches every listener and releases the
 * activity, and a second call throws.
 */
package com.bramelin.fwoman.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these five fields keeps one clicked view so unbind can remove its listener.
   */
  private View view7f0802c3;

  private View view7f0802a1;

  private View view7f080044;

  private View view7f08012a;

  private View view7f0802b8;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // For a view that is both a field and a click target, it is fetched untyped first, then
    // castView checks its type. The same instance is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'resetPwdClick'");
    target.tvResetPwd = Utils.castView(view, R.id.tv_reset_pwd, "field 'tvResetPwd'", TextView.class);
    view7f0802c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enters reset-password mode, which hides the password input and the nav toggle.
        target.resetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'btnClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view7f080044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs the mobile-number check and the action for the current loginType.
        target.btnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'wechatClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view7f08012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatClick();
      }
    });
    // llPwd is the container that the password and SMS modes show or hide.
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    // The two protocol links are bound only for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "method 'loginProtocolClick'");
    view7f0802a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginProtocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'privacyProtocolClick'");
    view7f0802b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyProtocolClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipTitle = null;
    target.etMobile = null;
    target.etPwd = null;
    target.tvResetPwd = null;
    target.btn = null;
    target.ivWechat = null;
    target.llPwd = null;

    // Removes each listener before dropping its view, so detached views no longer call into the
    // activity.
    view7f0802c3.setOnClickListener(null);
    view7f0802c3 = null;
    view7f080044.setOnClickListener(null);
    view7f080044 = null;
    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
    view7f0802a1.setOnClickListener(null);
    view7f0802a1 = null;
    view7f0802b8.setOnClickListener(null);
    view7f0802b8 = null;
  }
}
