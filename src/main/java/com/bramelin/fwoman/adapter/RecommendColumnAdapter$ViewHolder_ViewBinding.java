/*
 * Binds the single banner ImageView into a RecommendColumnAdapter.ViewHolder and sets it back to
 * null in unbind. The lookup throws if iv_recommend_bac is missing or is not an ImageView. A
 * second unbind also throws, because the first call clears target.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class RecommendColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendColumnAdapter.ViewHolder target;

  @UiThread
  public RecommendColumnAdapter$ViewHolder_ViewBinding(RecommendColumnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivRecommendBac = Utils.findRequiredViewAsType(source, R.id.iv_recommend_bac, "field 'ivRecommendBac'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendColumnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommendBac = null;
  }
}
