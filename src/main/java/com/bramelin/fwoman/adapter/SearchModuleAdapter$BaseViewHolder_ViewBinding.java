/*
 * Binds the module title, the "more" link and the nested RecyclerView into any
 * SearchModuleAdapter.BaseViewHolder, since these fields live on the base class that all three
 * module holders share. unbind sets them back to null. Like the other bindings, it throws if
 * unbind is called twice or if a view is missing from the layout.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class SearchModuleAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private SearchModuleAdapter.BaseViewHolder target;

  @UiThread
  public SearchModuleAdapter$BaseViewHolder_ViewBinding(SearchModuleAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_title, "field 'tvModuleTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The nested RecyclerView receives a new adapter on each bind in the holder subclasses, so it
    // must be bound here before any covertView runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchModuleAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModuleTitle = null;
    target.tvMore = null;
    target.recyclerView = null;
  }
}
