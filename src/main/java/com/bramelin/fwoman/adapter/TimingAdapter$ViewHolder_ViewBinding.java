/*
 * Binds the single text view of a timing-option row holder when constructed and nulls it on
 * unbind. A second unbind throws because the cleared target field marks the binding as released.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class TimingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimingAdapter.ViewHolder target;

  @UiThread
  public TimingAdapter$ViewHolder_ViewBinding(TimingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTiming = null;
  }
}
