/*
 * Binds the views of one coin row into a CoinsAdapter.ViewHolder and sends taps on the row to its
 * coinClick handler through a debouncing click listener. The constructor looks each view up by id
 * and throws if one is missing or of the wrong type. unbind later clears every field it filled and
 * detaches the listener.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class CoinsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinsAdapter.ViewHolder target;

  private View llCoinView;

  @UiThread
  public CoinsAdapter$ViewHolder_ViewBinding(final CoinsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // One lookup of the row view serves both as the llCoin field and as the click target.
    view = Utils.findRequiredView(source, R.id.ll_coin, "field 'llCoin' and method 'coinClick'");
    target.llCoin = Utils.castView(view, R.id.ll_coin, "field 'llCoin'", LinearLayout.class);
    // Kept only so unbind can remove the click listener from this same view.
    llCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coinClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvPrice = null;
    target.llCoin = null;

    llCoinView.setOnClickListener(null);
    llCoinView = null;
  }
}
