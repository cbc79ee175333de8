/*
 * Binds the more icon, grid and related section of BookDescFragment on top of its parent's web
 * view binding. The parent constructor runs first, so the web view field is set too. unbind clears
 * these three fields before handing over to the parent's unbind.
 */
package com.bramelin.fwoman.fragment.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class BookDescFragment_ViewBinding extends WebViewFragment_ViewBinding {
  private BookDescFragment target;

  @UiThread
  public BookDescFragment_ViewBinding(BookDescFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llRelate = Utils.findRequiredViewAsType(source, R.id.ll_relate, "field 'llRelate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookDescFragment target = this.target;
    // A repeat call fails here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore = null;
    target.recyclerView = null;
    target.llRelate = null;

    super.unbind();
  }
}
