/*
 * Binds BuyColumnPopup's views and its select-all click handler, and releases them again. The
 * constructor looks up each required view in the source and assigns it to the matching popup
 * field. tv_buy_all also gets a debouncing click listener that calls allClick(). unbind() clears
 * every field and that listener, and can succeed only once per binding.
 */
package com.bramelin.fwoman.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class BuyColumnPopup_ViewBinding implements Unbinder {
  private BuyColumnPopup target;

  private View tvBuyAllView;

  @UiThread
  public BuyColumnPopup_ViewBinding(BuyColumnPopup target) {
    // Uses the popup itself as the root in which to search for views.
    this(target, target);
  }

  @UiThread
  public BuyColumnPopup_ViewBinding(final BuyColumnPopup target, View source) {
    this.target = target;

    View view;
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The tv_buy_all view is kept in tvBuyAllView because it is the only view given a listener
    // here, and unbind needs it to detach that listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_all, "field 'tvBuyAll' and method 'allClick'");
    target.tvBuyAll = Utils.castView(view, R.id.tv_buy_all, "field 'tvBuyAll'", TextView.class);
    tvBuyAllView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not toggle
    // select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick();
      }
    });
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tvPriceTip'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlIconBac = Utils.findRequiredViewAsType(source, R.id.rl_icon_bac, "field 'rlIconBac'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tvChapterNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyColumnPopup target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBuy = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.tvBuyAll = null;
    target.tvPriceTip = null;
    target.rlBottom = null;
    target.ivIcon = null;
    target.rlIconBac = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvDesc = null;
    target.tvChapterNum = null;

    // Removing the listener drops the view's reference to the popup.
    tvBuyAllView.setOnClickListener(null);
    tvBuyAllView = null;
  }
}
