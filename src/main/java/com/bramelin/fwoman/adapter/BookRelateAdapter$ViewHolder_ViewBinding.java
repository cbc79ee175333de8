/*
 * Fills the cover image and title fields of a BookRelateAdapter row from its item view and nulls
 * them in unbind. Both views are required, so an item layout missing either id throws.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class BookRelateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookRelateAdapter.ViewHolder target;

  /**
   * Only this two-argument form exists; the holder passes its own item view as the root to search.
   */
  @UiThread
  public BookRelateAdapter$ViewHolder_ViewBinding(BookRelateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", ImageView.class);
    target.ivBookTitle = Utils.findRequiredViewAsType(source, R.id.iv_book_title, "field 'ivBookTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRelateAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookIcon = null;
    target.ivBookTitle = null;
  }
}
