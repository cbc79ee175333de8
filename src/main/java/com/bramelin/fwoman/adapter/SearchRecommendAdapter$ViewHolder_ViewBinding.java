/*
 * Binds the two views of a search-recommend row holder by id when constructed and clears them
 * again on unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type. The stored target also acts as a bound flag, so unbind succeeds once and throws on any
 * later call.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRecommendAdapter.ViewHolder target;

  @UiThread
  public SearchRecommendAdapter$ViewHolder_ViewBinding(SearchRecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecommendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above instead of
    // touching a released holder.
    this.target = null;

    target.tvTitle = null;
    target.tagFlowLayout = null;
  }
}
