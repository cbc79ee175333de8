/*
 * Connects LessonRecommendFragment to its inflated view. The constructor looks up each required
 * view by id, assigns it to the matching fragment field and wires the two click handlers, keeping
 * the clicked views so their listeners can be detached later. unbind clears the target reference
 * first, then every view field and listener, so the fragment keeps no views once its layout is
 * gone.
 */
package com.bramelin.fwoman.fragment.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bramelin.fwoman.R;

public class LessonRecommendFragment_ViewBinding implements Unbinder {
  private LessonRecommendFragment target;

  private View ivAdView2131230958;

  private View llRecommendView2131231056;

  @UiThread
  public LessonRecommendFragment_ViewBinding(final LessonRecommendFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the layout lacks the id or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The banner is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'adClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView2131230958 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'recommendClick'");
    llRecommendView2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonRecommendFragment target = this.target;
    // A second unbind call fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.ivAd = null;

    ivAdView2131230958.setOnClickListener(null);
    ivAdView2131230958 = null;
    llRecommendView2131231056.setOnClickListener(null);
    llRecommendView2131231056 = null;
  }
}
