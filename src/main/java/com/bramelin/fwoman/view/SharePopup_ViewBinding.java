/*
 * Connects SharePopup's annotated fields and click handlers to the views of its layout, and is
 * created when the popup calls ButterKnife.bind(this). The constructor looks up each view id in
 * the source view, assigns the view to the matching field, and wires four click views to the
 * popup's share methods. It keeps those views so unbind can detach their listeners. unbind
 * reverses all of this once and throws on a second call.
 */
package com.bramelin.fwoman.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class SharePopup_ViewBinding implements Unbinder {
  /**
   * The popup being bound. unbind sets it to null, which is how a repeat unbind is detected.
   */
  private SharePopup target;

  /**
   * Click views are kept only so unbind can remove their listeners.
   */
  private View view2131231461;

  private View view2131231377;

  private View view2131231390;

  private View view2131231431;

  @UiThread
  public SharePopup_ViewBinding(SharePopup target) {
    // The popup is itself the root view, so it serves as both the target and the lookup source.
    this(target, target);
  }

  @UiThread
  public SharePopup_ViewBinding(final SharePopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or holds a
    // different view type, so the layout and the fields must stay in step.
    target.ivCover1 = Utils.findRequiredViewAsType(source, R.id.iv_cover1, "field 'ivCover1'", ImageView.class);
    target.ivCover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'ivCover2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.llShareInfo = Utils.findRequiredViewAsType(source, R.id.ll_share_info, "field 'llShareInfo'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view_1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view_2, "field 'cardView2'", CardView.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rlSave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'weixinShareClick'");
    view2131231461 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one fast
    // double tap does not send two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'friendShareClick'");
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "method 'shareLinkClick'");
    view2131231390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'shareSceneLinkClick'");
    view2131231431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSceneLinkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopup target = this.target;
    // A second call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the popup holds no view references after unbinding.
    target.ivCover1 = null;
    target.ivCover2 = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.tvDesc = null;
    target.ivQrCode = null;
    target.tvAccountName = null;
    target.llShareInfo = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.rlLink = null;
    target.rlSave = null;

    // Detaches each click listener, which holds the popup, before dropping the view reference.
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231390.setOnClickListener(null);
    view2131231390 = null;
    view2131231431.setOnClickListener(null);
    view2131231431 = null;
  }
}
