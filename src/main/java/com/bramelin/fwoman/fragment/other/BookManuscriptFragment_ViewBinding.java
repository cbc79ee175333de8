/*
 * Binds the preview container, scroll view, more icon, grid and related section of
 * BookManuscriptFragment after the parent binding has set the web view. Every lookup is required,
 * so the layout must define all five ids. unbind throws on a repeat call, nulls these fields and
 * then lets the parent clear the web view.
 */
package com.bramelin.fwoman.fragment.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class BookManuscriptFragment_ViewBinding extends WebViewFragment_ViewBinding {
  private BookManuscriptFragment target;

  @UiThread
  public BookManuscriptFragment_ViewBinding(BookManuscriptFragment target, View source) {
    // The parent binds the web view field and keeps its own target, so both levels are cleared
    // when unbind runs.
    super(target, source);

    this.target = target;

    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llRelate = Utils.findRequiredViewAsType(source, R.id.ll_relate, "field 'llRelate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookManuscriptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_container = null;
    target.nestedScrollView = null;
    target.ivMore = null;
    target.recyclerView = null;
    target.llRelate = null;

    super.unbind();
  }
}
