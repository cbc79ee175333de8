/*
 * Binds RechargeActivity's grid, balance, recharge and rule views, and wires the recharge and
 * recharge-rule views to rechargeClick and rechargeRuleClick through debouncing listeners. tv_rule
 * is bound only as a field, with no click handler. unbind nulls every field, detaches both
 * listeners, and may be called only once.
 */
package com.bramelin.fwoman.activity.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvRechargeView;

  private View tvRechargeRuleView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCoinLeft = Utils.findRequiredViewAsType(source, R.id.tv_coin_left, "field 'tvCoinLeft'", TextView.class);
    // The local view is reused for each clickable binding, so it is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'rechargeClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls rechargeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick();
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_rule, "field 'tvRechargeRule' and method 'rechargeRuleClick'");
    target.tvRechargeRule = Utils.castView(view, R.id.tv_recharge_rule, "field 'tvRechargeRule'", TextView.class);
    tvRechargeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeRuleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCoinLeft = null;
    target.tvRecharge = null;
    target.tvRule = null;
    target.tvRechargeRule = null;

    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvRechargeRuleView.setOnClickListener(null);
    tvRechargeRuleView = null;
  }
}
