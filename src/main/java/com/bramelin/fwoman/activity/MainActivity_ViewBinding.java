/*
 * Connects MainActivity's annotated fields and click handlers to its layout. The constructor finds
 * each required view by id in the source view, casts it and writes it into the target's field. For
 * rl_play_control, tv_home and tv_person it also installs a DebouncingOnClickListener that calls
 * playControlClick, homeClick or personClick. unbind reverses this by clearing the target fields,
 * detaching the listeners and dropping its own references.
 */
package com.bramelin.fwoman.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.view.ShadowImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View rlPlayControlView;

  private View tvHomeView;

  private View tvPersonView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ShadowImageView.class);
    target.ivPlayControl = Utils.findRequiredViewAsType(source, R.id.iv_play_control, "field 'ivPlayControl'", ImageView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.rl_play_control, "field 'rlPlayControl' and method 'playControlClick'");
    target.rlPlayControl = Utils.castView(view, R.id.rl_play_control, "field 'rlPlayControl'", RelativeLayout.class);
    rlPlayControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playControlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'homeClick'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'personClick'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.ivPlayIcon = null;
    target.ivPlayControl = null;
    target.rlPlayControl = null;
    target.tvHome = null;
    target.tvPerson = null;

    rlPlayControlView.setOnClickListener(null);
    rlPlayControlView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
  }
}
