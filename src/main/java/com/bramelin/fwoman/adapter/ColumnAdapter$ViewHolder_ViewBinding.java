/*
 * Binds the views of one course row into a ColumnAdapter.ViewHolder and routes two clicks, each
 * through a debouncing listener: the row content to itemClick and the delete button to delClick.
 * Each required view is looked up by id, and a missing or mistyped one throws. unbind clears every
 * field it set and detaches both listeners. A second call to unbind throws because the target is
 * already null.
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

public class ColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColumnAdapter.ViewHolder target;

  private View contentView;

  private View delView;

  @UiThread
  public ColumnAdapter$ViewHolder_ViewBinding(final ColumnAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.easySwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.easySwipeMenuLayout, "field 'easySwipeMenuLayout'", EasySwipeMenuLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlIconBac = Utils.findRequiredViewAsType(source, R.id.rl_icon_bac, "field 'rlIconBac'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_num, "field 'tvChapterNum'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // The content view is not stored on the holder; it is looked up only to receive the item
    // click.
    view = Utils.findRequiredView(source, R.id.content, "method 'itemClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // The delete view likewise has no holder field and is looked up only for delClick.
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
    ColumnAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easySwipeMenuLayout = null;
    target.ivIcon = null;
    target.rlIconBac = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvDesc = null;
    target.tvChapterNum = null;
    target.tvHistory = null;

    // Both listeners are removed so these views no longer call into the released holder.
    contentView.setOnClickListener(null);
    contentView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
