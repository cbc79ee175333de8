/*
 * Connects the annotated fields and click methods of OpenVipActivity to the views of its layout.
 * The constructor finds each id under the source view and stores the views in the target's fields.
 * It also wraps each clickable view in a DebouncingOnClickListener that calls the matching
 * handler, and keeps those views in fields of its own. unbind reverses this: it nulls the target's
 * view fields, then removes every stored listener and drops the references. A second call to
 * unbind throws.
 */
package com.bramelin.fwoman.activity.account;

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

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so this field also marks whether the bindings are
   * already cleared.
   */
  private OpenVipActivity target;

  /**
   * This field and the five after it are kept only so that unbind can remove their click
   * listeners.
   */
  private View vip1ClickView;

  private View vip2ClickView;

  private View coinAddClickView;

  private View submitClickView;

  private View wechatClickView;

  private View coinsClickView;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that names the field if the id is missing or the view is of
    // a different type.
    target.tvAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'tvAccountTip'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_vip_1, "field 'llVip1' and method 'vip1Click'");
    target.llVip1 = Utils.castView(view, R.id.ll_vip_1, "field 'llVip1'", LinearLayout.class);
    vip1ClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled, so a double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vip1Click();
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_2, "field 'llVip2' and method 'vip2Click'");
    target.llVip2 = Utils.castView(view, R.id.ll_vip_2, "field 'llVip2'", LinearLayout.class);
    vip2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vip2Click();
      }
    });
    target.ivIconWechat = Utils.findRequiredViewAsType(source, R.id.iv_icon_wechat, "field 'ivIconWechat'", ImageView.class);
    target.tvCoinTip = Utils.findRequiredViewAsType(source, R.id.tv_coin_tip, "field 'tvCoinTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_add, "field 'tvCoinAdd' and method 'coinRechargeClick'");
    target.tvCoinAdd = Utils.castView(view, R.id.tv_coin_add, "field 'tvCoinAdd'", TextView.class);
    coinAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinRechargeClick();
      }
    });
    target.ivIconCoin = Utils.findRequiredViewAsType(source, R.id.iv_icon_coin, "field 'ivIconCoin'", ImageView.class);
    target.tvCoinLeft = Utils.findRequiredViewAsType(source, R.id.tv_coin_left, "field 'tvCoinLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    // rl_wechat and rl_coins have no field on the activity; only this object holds them.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'wechatPayClick'");
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coins, "method 'coinsPayClick'");
    coinsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinsPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    // Calling unbind twice fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a call that fails partway cannot be repeated.
    this.target = null;

    target.tvAccountTip = null;
    target.tvName1 = null;
    target.tvPrice1 = null;
    target.llVip1 = null;
    target.tvName2 = null;
    target.tvPrice2 = null;
    target.llVip2 = null;
    target.ivIconWechat = null;
    target.tvCoinTip = null;
    target.tvCoinAdd = null;
    target.ivIconCoin = null;
    target.tvCoinLeft = null;
    target.tvSubmit = null;
    target.ivRule = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    vip1ClickView.setOnClickListener(null);
    vip1ClickView = null;
    vip2ClickView.setOnClickListener(null);
    vip2ClickView = null;
    coinAddClickView.setOnClickListener(null);
    coinAddClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    coinsClickView.setOnClickListener(null);
    coinsClickView = null;
  }
}
