/*
 * Connects SubjectDetailActivity's view fields and click handlers to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the activity.
 * It also wires ll_buy, tv_play and tv_batch_downlaod to buyClick, allPlayClick and
 * batchDownloadClick, and keeps each clicked view so its listener can be detached later. unbind
 * clears all of this once, and a second call throws.
 */
package com.bramelin.fwoman.activity.subject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class SubjectDetailActivity_ViewBinding implements Unbinder {
  private SubjectDetailActivity target;

  private View llBuyView;
  private View tvPlayView;
  private View tvBatchDownloadView;

  @UiThread
  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target) {
    // The window's decor view is used as the root, so the id lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPriceClerk = Utils.findRequiredViewAsType(source, R.id.tv_price_clerk, "field 'tvPriceClerk'", TextView.class);
    // ll_buy is both a bound field and a click target, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'buyClick'");
    target.llBuy = Utils.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    llBuyView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two buy
    // popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClick();
      }
    });
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    // tv_play and tv_batch_downlaod have no fields. Their views are kept only so their listeners
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'allPlayClick'");
    tvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch_downlaod, "method 'batchDownloadClick'");
    tvBatchDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchDownloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.recyclerView = null;
    target.tvDiscount = null;
    target.tvPriceClerk = null;
    target.llBuy = null;
    target.llPlay = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    tvBatchDownloadView.setOnClickListener(null);
    tvBatchDownloadView = null;
  }
}
