/*
 * Binds the single title view of a history-list section header onto its holder and clears it again
 * in unbind, which throws if the bindings were already cleared.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class HistoryAdapter$StickyViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.StickyViewHolder target;

  @UiThread
  public HistoryAdapter$StickyViewHolder_ViewBinding(HistoryAdapter.StickyViewHolder target,
      View source) {
    this.target = target;

    target.tvStick = Utils.findRequiredViewAsType(source, R.id.tv_stick, "field 'tvStick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.StickyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the field is what makes a repeat unbind call fail.
    this.target = null;

    target.tvStick = null;
  }
}
