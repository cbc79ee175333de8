/*
 * Binds a PlayListPopup's views from a source view: the constructor looks up the required recycler
 * view into the target's field and wires the close view's debounced click to closeClick. unbind
 * undoes both and may run only once, after construction.
 */
package com.bramelin.fwoman.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

/**
 * ButterKnife.bind(this) in PlayListPopup.onCreate uses this class to attach the recycler view and
 * the close handler.
 */
public class PlayListPopup_ViewBinding implements Unbinder {
  private PlayListPopup target;

  /**
   * Kept so unbind can take off the click listener set here.
   */
  private View tvCloseClickView;

  @UiThread
  public PlayListPopup_ViewBinding(PlayListPopup target) {
    // The popup itself is the view tree searched for both ids.
    this(target, target);
  }

  @UiThread
  public PlayListPopup_ViewBinding(final PlayListPopup target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'closeClick'");
    tvCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListPopup target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    tvCloseClickView.setOnClickListener(null);
    tvCloseClickView = null;
  }
}
