/*
 * Binds the title, more link and nested list views of a home-page module row onto the shared base
 * holder, and clears them in unbind, which throws once the bindings have been cleared. Each lookup
 * fails if its ID is missing from the row layout.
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

public class HomeModuleAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private HomeModuleAdapter.BaseViewHolder target;

  @UiThread
  public HomeModuleAdapter$BaseViewHolder_ViewBinding(HomeModuleAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_title, "field 'tvModuleTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeModuleAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeat unbind call fail.
    this.target = null;

    target.tvModuleTitle = null;
    target.tvMore = null;
    target.recyclerView = null;
  }
}
