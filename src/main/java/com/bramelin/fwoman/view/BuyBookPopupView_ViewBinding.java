/*
 * Binds BuyBookPopupView's fourteen view fields by ID and attaches debouncing click listeners to
 * four of them. The buy text calls buyClick, the WeChat row calls wechatPayClick, the recharge
 * text calls rechargeClick and the coin row calls coinsPayClick. unbind clears the target, each
 * field and each listener, and throws if called twice.
 */
package com.bramelin.fwoman.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class BuyBookPopupView_ViewBinding implements Unbinder {
  private BuyBookPopupView target;

  /**
   * These four references exist only so unbind can remove the click listeners later.
   */
  private View tvBuyClickView;

  private View rlWechatClickView;

  private View tvCoinAddClickView;

  private View rlCoinsClickView;

  @UiThread
  public BuyBookPopupView_ViewBinding(BuyBookPopupView target) {
    // With one argument, the popup view itself is the root searched for every ID.
    this(target, target);
  }

  @UiThread
  public BuyBookPopupView_ViewBinding(final BuyBookPopupView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its class, throwing with the quoted
    // field name if it is missing or of another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBookDesc = Utils.findRequiredViewAsType(source, R.id.iv_book_desc, "field 'ivBookDesc'", TextView.class);
    // For a clickable field, the view is found once, cast for the field and kept in its click-view
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'buyClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    // Debouncing keeps a quick double tap from placing two orders through buyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClick();
      }
    });
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.ivIconWechat = Utils.findRequiredViewAsType(source, R.id.iv_icon_wechat, "field 'ivIconWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'wechatPayClick'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatClickView = view;
    // The WeChat row's click handler checks for the installed app before changing the payment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPayClick();
      }
    });
    target.tvCoinTip = Utils.findRequiredViewAsType(source, R.id.tv_coin_tip, "field 'tvCoinTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_add, "field 'tvCoinAdd' and method 'rechargeClick'");
    target.tvCoinAdd = Utils.castView(view, R.id.tv_coin_add, "field 'tvCoinAdd'", TextView.class);
    tvCoinAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeClick();
      }
    });
    target.ivIconCoin = Utils.findRequiredViewAsType(source, R.id.iv_icon_coin, "field 'ivIconCoin'", ImageView.class);
    target.tvCoinLeft = Utils.findRequiredViewAsType(source, R.id.tv_coin_left, "field 'tvCoinLeft'", TextView.class);
    // The coin row has no install check and always switches open_type to 2.
    view = Utils.findRequiredView(source, R.id.rl_coins, "field 'rlCoins' and method 'coinsPayClick'");
    target.rlCoins = Utils.castView(view, R.id.rl_coins, "field 'rlCoins'", RelativeLayout.class);
    rlCoinsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinsPayClick();
      }
    });
    target.tvLessonNum = Utils.findRequiredViewAsType(source, R.id.tv_lesson_num, "field 'tvLessonNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBookPopupView target = this.target;
    // A binding can be cleared only once; the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to its views.
    target.ivIcon = null;
    target.tvTitle = null;
    target.ivBookDesc = null;
    target.tvBuy = null;
    target.llPrice = null;
    target.ivIconWechat = null;
    target.rlWechat = null;
    target.tvCoinTip = null;
    target.tvCoinAdd = null;
    target.ivIconCoin = null;
    target.tvCoinLeft = null;
    target.rlCoins = null;
    target.tvLessonNum = null;
    target.tvPrice = null;

    // Detaching each listener stops the views from calling the popup's handlers after unbinding.
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    rlWechatClickView.setOnClickListener(null);
    rlWechatClickView = null;
    tvCoinAddClickView.setOnClickListener(null);
    tvCoinAddClickView = null;
    rlCoinsClickView.setOnClickListener(null);
    rlCoinsClickView = null;
  }
}
