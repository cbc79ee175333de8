/*
 * Binds InviteActivity's views from a root view: six required views are looked up by id, cast, and
 * stored in the activity's fields, and the invite text gets a debounced listener that calls
 * inviteClick. The one-argument constructor uses the window's decor view as that root. unbind
 * clears those fields, removes the listener and releases the activity, and it works only once.
 */
package com.bramelin.fwoman.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Keeps the clicked invite view so unbind can detach its listener.
   */
  private View view7f080298;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
    target.cardViewShareInfo = Utils.findRequiredViewAsType(source, R.id.card_view_share_info, "field 'cardViewShareInfo'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'inviteClick'");
    view7f080298 = view;
    // The debouncing listener filters rapid repeated taps before forwarding to inviteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.ivQrCode = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvInviteTitle = null;
    target.cardViewShareInfo = null;

    // Removing the listener stops the view from calling into the released activity.
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
  }
}
