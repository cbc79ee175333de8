/*
 * Binds SettingActivity's six setting rows and its logout text as fields, and hooks up three
 * debounced click targets: logout, the login agreement and the privacy agreement. unbind clears
 * every field and then removes each listener, so no view still references the activity. Calling
 * unbind twice throws.
 */
package com.bramelin.fwoman.activity.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.view.LSettingItem;

/**
 * Binds the setting rows, the logout button and the two agreement links.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The three click views are kept so that unbind can remove their listeners. Only the logout view
   * is also assigned to the activity.
   */
  private View tvExitLoginView;

  private View tvLoginProtocolView;

  private View tvPrivacyProtocolView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not an LSettingItem, and the
    // message names the field.
    target.itemMobile = Utils.findRequiredViewAsType(source, R.id.item_mobile, "field 'itemMobile'", LSettingItem.class);
    target.itemWxchat = Utils.findRequiredViewAsType(source, R.id.item_wxchat, "field 'itemWxchat'", LSettingItem.class);
    target.itemResetPwd = Utils.findRequiredViewAsType(source, R.id.item_reset_pwd, "field 'itemResetPwd'", LSettingItem.class);
    target.itemWifiCache = Utils.findRequiredViewAsType(source, R.id.item_wifi_cache, "field 'itemWifiCache'", LSettingItem.class);
    target.itemClear = Utils.findRequiredViewAsType(source, R.id.item_clear, "field 'itemClear'", LSettingItem.class);
    target.itemAbout = Utils.findRequiredViewAsType(source, R.id.item_about, "field 'itemAbout'", LSettingItem.class);
    // tv_exit_login is both a field and a click target: it is found once, cast to TextView, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'exitLoginClick'");
    target.tvExitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'", TextView.class);
    tvExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLoginClick();
      }
    });
    // The two agreement links only get click handlers; they are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "method 'loginProtocolClick'");
    tvLoginProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginProtocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'privacyProtocolClick'");
    tvPrivacyProtocolView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMobile = null;
    target.itemWxchat = null;
    target.itemResetPwd = null;
    target.itemWifiCache = null;
    target.itemClear = null;
    target.itemAbout = null;
    target.tvExitLogin = null;

    // The listeners are set to null before the view references are dropped, so the views no longer
    // hold the activity.
    tvExitLoginView.setOnClickListener(null);
    tvExitLoginView = null;
    tvLoginProtocolView.setOnClickListener(null);
    tvLoginProtocolView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
  }
}
