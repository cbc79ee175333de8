/*
 * Binds the history list's record-row views by resource ID onto the holder's fields and wires its
 * two click targets, then undoes all of it in unbind. The constructor runs on the UI thread with
 * the inflated row as source. Each lookup fails if its ID is absent from that row, so the layout
 * and these field names must stay in step. Taps on the content area go to itemClick and taps on
 * the delete button go to delClick, both through a debouncing listener that drops rapid repeat
 * taps. unbind clears every field and detaches both listeners, and it can succeed only once.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.bramelin.fwoman.R;

public class HistoryAdapter$NonStickyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private HistoryAdapter.NonStickyViewHolder target;

  /**
   * The content-area view, kept so unbind can detach the click listener installed on it.
   */
  private View contentView;

  /**
   * The delete-button view, kept for the same reason as contentView.
   */
  private View delView;

  @UiThread
  public HistoryAdapter$NonStickyViewHolder_ViewBinding(HistoryAdapter.NonStickyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.easySwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.easySwipeMenuLayout, "field 'easySwipeMenuLayout'", EasySwipeMenuLayout.class);
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", ImageView.class);
    target.rlIconBac = Utils.findRequiredViewAsType(source, R.id.rl_icon_bac, "field 'rlIconBac'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivBookTitle = Utils.findRequiredViewAsType(source, R.id.iv_book_title, "field 'ivBookTitle'", TextView.class);
    target.ivBookDesc = Utils.findRequiredViewAsType(source, R.id.iv_book_desc, "field 'ivBookDesc'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tvBookTime'", TextView.class);
    target.tvBookListenerNum = Utils.findRequiredViewAsType(source, R.id.tv_book_listener_num, "field 'tvBookListenerNum'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content, "method 'itemClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'delClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.NonStickyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing anything is what makes a second unbind call throw.
    this.target = null;

    target.easySwipeMenuLayout = null;
    target.ivBookIcon = null;
    target.rlIconBac = null;
    target.tvPrice = null;
    target.ivBookTitle = null;
    target.ivBookDesc = null;
    target.tvBookTime = null;
    target.tvBookListenerNum = null;
    target.tvHistory = null;

    contentView.setOnClickListener(null);
    contentView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
