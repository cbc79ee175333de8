/*
 * Binds ColumnDetailActivity's annotated view fields and its two click handlers to the layout. The
 * constructor looks up each id under the source view, casting to the field's type, and wires
 * tv_buy to buyClick and iv_image_right to shareClick through debouncing listeners. unbind undoes
 * this, nulling the fields and removing both listeners, and it can run only once per binding.
 */
package com.bramelin.fwoman.activity.column;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.bramelin.fwoman.R;

public class ColumnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private ColumnDetailActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View tvBuyView;
  private View shareView;

  @UiThread
  public ColumnDetailActivity_ViewBinding(ColumnDetailActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnDetailActivity_ViewBinding(final ColumnDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the lookup fail, and the quoted text names the field
    // in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tvChapterNum'", TextView.class);
    // tv_buy is looked up once, then cast for the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'buyClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // The debouncing listener drops clicks that come too fast after one another, so one tap opens
    // one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClick();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBottomBuy = Utils.findRequiredViewAsType(source, R.id.ll_bottom_buy, "field 'llBottomBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_image_right, "method 'shareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailActivity target = this.target;
    // Calling unbind twice throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tvChapterNum = null;
    target.tvBuy = null;
    target.tvPrice = null;
    target.llBottomBuy = null;

    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
