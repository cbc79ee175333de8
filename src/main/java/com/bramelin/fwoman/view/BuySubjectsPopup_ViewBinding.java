/*
 * Binds BuySubjectsPopup's views and four click handlers, then releases them. Each required view
 * id is looked up in the source and cast to its field type. btn_buy, rl_wechat, tv_coin_add and
 * rl_coins also get debouncing listeners that call buyClick, wechatPayClick, rechargeClick and
 * coinsPayClick. unbind() nulls every field, removes those four listeners and throws if called a
 * second time.
 */
package com.bramelin.fwoman.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class BuySubjectsPopup_ViewBinding implements Unbinder {
  private BuySubjectsPopup target;

  /**
   * The four clickable views are kept in their own fields so unbind can detach their listeners
   * even after the popup's fields are nulled.
   */
  private View btnBuyView;

  private View rlWechatView;

  private View tvCoinAddView;

  private View rlCoinsView;

  @UiThread
  public BuySubjectsPopup_ViewBinding(BuySubjectsPopup target) {
    // The popup is its own search root.
    this(target, target);
  }

  @UiThread
  public BuySubjectsPopup_ViewBinding(final BuySubjectsPopup target, View source) {
    this.target = target;

    View view;
    target.tvBuyContent = Utils.findRequiredViewAsType(source, R.id.tv_buy_content, "field 'tvBuyContent'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and this description names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'buyClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // The debounced listener stops a fast double tap from calling buyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClick();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivIconWechat = Utils.findRequiredViewAsType(source, R.id.iv_icon_wechat, "field 'ivIconWechat'", ImageView.class);
    target.ivIconCoin = Utils.findRequiredViewAsType(source, R.id.iv_icon_coin, "field 'ivIconCoin'", ImageView.class);
    target.tvCoinLeft = Utils.findRequiredViewAsType(source, R.id.tv_coin_left, "field 'tvCoinLeft'", TextView.class);
    // Tapping the rl_wechat row only changes the selected method; it does not start a payment.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'wechatPayClick'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPayClick();
      }
    });
    target.tvCoinTip = Utils.findRequiredViewAsType(source, R.id.tv_coin_tip, "field 'tvCoinTip'", TextView.class);
    // rechargeClick starts another screen and closes the sheet.
    view = Utils.findRequiredView(source, R.id.tv_coin_add, "field 'tvCoinAdd' and method 'rechargeClick'");
    target.tvCoinAdd = Utils.castView(view, R.id.tv_coin_add, "field 'tvCoinAdd'", TextView.class);
    tvCoinAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick();
      }
    });
    // Same pattern as rl_wechat, but this handler selects the coin method.
    view = Utils.findRequiredView(source, R.id.rl_coins, "field 'rlCoins' and method 'coinsPayClick'");
    target.rlCoins = Utils.castView(view, R.id.rl_coins, "field 'rlCoins'", RelativeLayout.class);
    rlCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinsPayClick();
      }
    });
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // ll_buy and the other views without handlers are looked up only so the popup can reach them.
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySubjectsPopup target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyContent = null;
    target.btnBuy = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.ivIconWechat = null;
    target.ivIconCoin = null;
    target.tvCoinLeft = null;
    target.rlWechat = null;
    target.tvCoinTip = null;
    target.tvCoinAdd = null;
    target.rlCoins = null;
    target.tvPriceTip = null;
    target.rlBottom = null;
    target.llBuy = null;

    // Each stored view drops its listener and is then forgotten, so no view keeps the popup
    // reachable through a click handler.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    tvCoinAddView.setOnClickListener(null);
    tvCoinAddView = null;
    rlCoinsView.setOnClickListener(null);
    rlCoinsView = null;
  }
}
