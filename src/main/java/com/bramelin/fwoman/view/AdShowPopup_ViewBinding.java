/*
 * Connects an AdShowPopup to its layout. The constructor finds the required iv_ad view, stores it
 * in the popup's ivAd field and routes its clicks to adClick. unbind reverses this and may succeed
 * only once per binding.
 */
package com.bramelin.fwoman.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class AdShowPopup_ViewBinding implements Unbinder {
  private AdShowPopup target;

  private View adClickView;

  @UiThread
  public AdShowPopup_ViewBinding(AdShowPopup target) {
    // With one argument, the popup itself is the root view in which the ID is searched.
    this(target, target);
  }

  @UiThread
  public AdShowPopup_ViewBinding(final AdShowPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_ad is absent, and the quoted description names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'adClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdShowPopup target = this.target;
    // target is cleared below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;

    adClickView.setOnClickListener(null);
    adClickView = null;
  }
}
