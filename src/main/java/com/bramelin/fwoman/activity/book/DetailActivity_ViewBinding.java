/*
 * Connects DetailActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type, and attaches
 * debounced listeners that call commentClick, collectClick and admireClick. unbind reverses this
 * by clearing the fields and listeners, and can run only once.
 */
package com.bramelin.fwoman.activity.book;

import android.view.View;
import android.widget.LinearLayout;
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

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private DetailActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View commentClickView;

  private View collectClickView;

  private View admireClickView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvVipBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_btn_2, "field 'tvVipBtn2'", TextView.class);
    target.tvVipBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_btn_1, "field 'tvVipBtn1'", TextView.class);
    target.tvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tvVipTip'", TextView.class);
    target.rlVipTip = Utils.findRequiredViewAsType(source, R.id.rl_vip_tip, "field 'rlVipTip'", RelativeLayout.class);
    // The view is looked up once and then cast, so the same view serves both the tvComment field
    // and the commentClick listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'commentClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another, limiting
    // duplicate requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'collectClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admire, "field 'tvAdmire' and method 'admireClick'");
    target.tvAdmire = Utils.castView(view, R.id.tv_admire, "field 'tvAdmire'", TextView.class);
    admireClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.admireClick();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.rlContent = null;
    target.tvVipBtn2 = null;
    target.tvVipBtn1 = null;
    target.tvVipTip = null;
    target.rlVipTip = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.tvAdmire = null;
    target.llBottom = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    admireClickView.setOnClickListener(null);
    admireClickView = null;
  }
}
