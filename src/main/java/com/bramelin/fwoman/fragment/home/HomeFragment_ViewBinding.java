/*
 * Connects HomeFragment to its layout. The constructor looks up each required view in the source
 * view, stores it in the fragment's field, and attaches click listeners that call the fragment's
 * handler methods. It also keeps its own references to the clicked views, so unbind can detach
 * their listeners and clear every field it set. The fields can be used only after construction,
 * and unbind may run only once.
 */
package com.bramelin.fwoman.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bramelin.fwoman.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View adClickView;
  private View entrepreneurshipView;
  private View eventView;
  private View communityView;
  private View listenerBookView;
  private View lessonView;
  private View searchView;
  private View zxingView;
  private View historyView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
    target.imageBac = Utils.findRequiredViewAsType(source, R.id.image_bac, "field 'imageBac'", ImageView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One local is reused for every clickable view: the view is found, cast into the fragment's
    // field where there is one, remembered, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'adClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls adClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick();
      }
    });
    // statusBarView is a plain View, so no cast is needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    view = Utils.findRequiredView(source, R.id.tv_entrepreneurship, "field 'tvEntrepreneurship' and method 'entrepreneurshipClick'");
    target.tvEntrepreneurship = Utils.castView(view, R.id.tv_entrepreneurship, "field 'tvEntrepreneurship'", TextView.class);
    entrepreneurshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entrepreneurshipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_event, "field 'tvEvent' and method 'eventClick'");
    target.tvEvent = Utils.castView(view, R.id.tv_event, "field 'tvEvent'", TextView.class);
    eventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tvCommunity' and method 'communityClick'");
    target.tvCommunity = Utils.castView(view, R.id.tv_community, "field 'tvCommunity'", TextView.class);
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.communityClick();
      }
    });
    // This view and the ones after it have no field in the fragment; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.tv_listener, "method 'listenerBookClick'");
    listenerBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listenerBookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lesson, "method 'lessonClick'");
    lessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lessonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'searchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zxing, "method 'zxing'");
    zxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zxing();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'historyClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a repeat call finds null and throws instead of clearing
    // twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view tree.
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.rlTitle = null;
    target.tvSearchContent = null;
    target.imageBac = null;
    target.convenientBanner = null;
    target.recyclerView = null;
    target.ivAd = null;
    target.statusBarView = null;
    target.tvEntrepreneurship = null;
    target.tvEvent = null;
    target.tvCommunity = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into the fragment.
    adClickView.setOnClickListener(null);
    adClickView = null;
    entrepreneurshipView.setOnClickListener(null);
    entrepreneurshipView = null;
    eventView.setOnClickListener(null);
    eventView = null;
    communityView.setOnClickListener(null);
    communityView = null;
    listenerBookView.setOnClickListener(null);
    listenerBookView = null;
    lessonView.setOnClickListener(null);
    lessonView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    zxingView.setOnClickListener(null);
    zxingView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
