/*
 * Connects a BookAdapter row holder to its layout. The constructor finds ten views by id and
 * stores them on the holder. It then hooks the content area and the delete button to the holder's
 * itemClick and delClick through debouncing listeners. unbind reverses all of this, nulling the
 * fields and detaching both listeners, and throws if it is called a second time.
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

public class BookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the listener, since the holder has no field for the content
   * area or the delete button.
   */
  private View contentView;

  private View delView;

  @UiThread
  public BookAdapter$ViewHolder_ViewBinding(final BookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.easySwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.easySwipeMenuLayout, "field 'easySwipeMenuLayout'", EasySwipeMenuLayout.class);
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", ImageView.class);
    target.rlIconBac = Utils.findRequiredViewAsType(source, R.id.rl_icon_bac, "field 'rlIconBac'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivBookTitle = Utils.findRequiredViewAsType(source, R.id.iv_book_title, "field 'ivBookTitle'", TextView.class);
    target.ivBookDesc = Utils.findRequiredViewAsType(source, R.id.iv_book_desc, "field 'ivBookDesc'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tvBookTime'", TextView.class);
    target.tvBookListenerNum = Utils.findRequiredViewAsType(source, R.id.tv_book_listener_num, "field 'tvBookListenerNum'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on the row
    // normally calls itemClick once.
    contentView = Utils.findRequiredView(source, R.id.content, "method 'itemClick'");
    contentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    // The delete button is wired for every row, but delClick acts only in the favourites and
    // downloads modes.
    delView = Utils.findRequiredView(source, R.id.tv_del, "method 'delClick'");
    delView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of clearing views twice.
    BookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easySwipeMenuLayout = null;
    target.ivBookIcon = null;
    target.rlIconBac = null;
    target.tvPrice = null;
    target.ivBookTitle = null;
    target.ivBookDesc = null;
    target.tvBookAuthor = null;
    target.tvBookTime = null;
    target.tvBookListenerNum = null;
    target.tvHistory = null;

    // Detaching the listeners drops their references to the holder along with the view fields.
    contentView.setOnClickListener(null);
    contentView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
