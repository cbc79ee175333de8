/*
 * Connects the views of the recommend layout to BookRecommendFragment's @BindView fields, and
 * sends clicks on the advert image and the recommend block to adClick and recommendClick. The
 * constructor throws if any required id is missing or has the wrong type. unbind reverses the
 * bindings; a second call throws IllegalStateException because the target reference is already
 * null.
 */
package com.bramelin.fwoman.fragment.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bramelin.fwoman.R;

public class BookRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BookRecommendFragment target;

  /**
   * The two View fields are kept only so unbind can remove their click listeners.
   */
  private View ivAdView;

  private View llRecommendView;

  /**
   * Must run on the UI thread. Every view is required, so the layout under source must contain
   * each id used here.
   */
  @UiThread
  public BookRecommendFragment_ViewBinding(final BookRecommendFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when a lookup fails.
    target.tvVipBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_btn_2, "field 'tvVipBtn2'", TextView.class);
    target.tvVipBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_btn_1, "field 'tvVipBtn1'", TextView.class);
    target.tvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tvVipTip'", TextView.class);
    target.rlVipTip = Utils.findRequiredViewAsType(source, R.id.rl_vip_tip, "field 'rlVipTip'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tip, "field 'tvRecommendTip'", TextView.class);
    target.tvRecommendContent = Utils.findRequiredViewAsType(source, R.id.tv_recommend_content, "field 'tvRecommendContent'", TextView.class);
    // ivAd is both a field and a click target, so it is found once, cast for the field, and kept
    // raw for the listener.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'adClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    // The debouncing listener collapses rapid repeated taps into one adClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // ll_recommend has no field on the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'recommendClick'");
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendClick();
      }
    });
  }

  /**
   * The target is read and nulled first, so a repeated call throws before any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment drops its view references.
    target.tvVipBtn2 = null;
    target.tvVipBtn1 = null;
    target.tvVipTip = null;
    target.rlVipTip = null;
    target.tvTip = null;
    target.ivIcon = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvDesc = null;
    target.tvRecommendTip = null;
    target.tvRecommendContent = null;
    target.ivAd = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the fragment reference captured by the anonymous classes, so
    // the views no longer keep the fragment reachable.
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
  }
}
