/*
 * Connects AccountInfoFragment to its layout. The constructor finds each annotated view in the
 * inflated source view and stores it in the fragment's field. For views with a click method it
 * installs a listener that calls that fragment method, and it keeps the view here so unbind can
 * detach the listener. All lookups happen in the constructor, so a missing id or a wrong view type
 * fails there. unbind clears the fragment's view fields and these listeners and may run only once;
 * a second call throws.
 */
package com.bramelin.fwoman.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.view.LSettingItem;

public class AccountInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a repeated unbind is detected.
   */
  private AccountInfoFragment target;

  /**
   * This and the following View fields each hold a view that got a click listener, kept only so
   * unbind can remove it.
   */
  private View view7f080113;

  private View view7f080125;

  private View view7f0802e2;

  private View view7f080275;

  private View view7f080284;

  private View view7f0802b0;

  private View view7f0802e4;

  private View view7f0801d6;

  private View view7f0801dd;

  private View view7f0801e1;

  @UiThread
  public AccountInfoFragment_ViewBinding(final AccountInfoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'messageClick'");
    // castView checks the view's type against the field and reports the field name on a mismatch;
    // the same view object also becomes the listener holder.
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    view7f080113 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'settingClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    // Views without a click method use findRequiredViewAsType, which does lookup and type check in
    // one call and is not kept here.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.iv_big_v, "field 'ivBigV'", ImageView.class);
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_tip, "field 'tvVipTip' and method 'vipTipClick'");
    target.tvVipTip = Utils.castView(view, R.id.tv_vip_tip, "field 'tvVipTip'", TextView.class);
    view7f0802e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipTipClick();
      }
    });
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'collectClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f080275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_log, "field 'tvDownloadLog' and method 'downloadLog'");
    target.tvDownloadLog = Utils.castView(view, R.id.tv_download_log, "field 'tvDownloadLog'", TextView.class);
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_history, "field 'tvPlayHistory' and method 'historyClick'");
    target.tvPlayHistory = Utils.castView(view, R.id.tv_play_history, "field 'tvPlayHistory'", TextView.class);
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'walletClick'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    view7f0802e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletClick();
      }
    });
    target.llModuleNormal = Utils.findRequiredViewAsType(source, R.id.ll_module_normal, "field 'llModuleNormal'", LinearLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvCreationg = Utils.findRequiredViewAsType(source, R.id.tv_creationg, "field 'tvCreationg'", TextView.class);
    target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
    target.llModuleMark = Utils.findRequiredViewAsType(source, R.id.ll_module_mark, "field 'llModuleMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_cdkey, "field 'rlCdkey' and method 'redeemClick'");
    target.rlCdkey = Utils.castView(view, R.id.rl_cdkey, "field 'rlCdkey'", RelativeLayout.class);
    view7f0801d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemClick();
      }
    });
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'inviteClick'");
    target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    view7f0801dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteClick();
      }
    });
    target.itemRank = Utils.findRequiredViewAsType(source, R.id.item_rank, "field 'itemRank'", LSettingItem.class);
    target.itemBuy = Utils.findRequiredViewAsType(source, R.id.item_buy, "field 'itemBuy'", LSettingItem.class);
    target.itemVip = Utils.findRequiredViewAsType(source, R.id.item_vip, "field 'itemVip'", LSettingItem.class);
    target.itemActivity = Utils.findRequiredViewAsType(source, R.id.item_activity, "field 'itemActivity'", LSettingItem.class);
    target.itemSyb = Utils.findRequiredViewAsType(source, R.id.item_syb, "field 'itemSyb'", LSettingItem.class);
    target.itemHelp = Utils.findRequiredViewAsType(source, R.id.item_help, "field 'itemHelp'", LSettingItem.class);
    target.itemInvite = Utils.findRequiredViewAsType(source, R.id.item_invite, "field 'itemInvite'", LSettingItem.class);
    // Looked up without a cast because the field's type is plain View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // rl_person has no field in the fragment, only a click method, so its view is held only here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_person, "method 'personClick'");
    view7f0801e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personClick();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners below are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountInfoFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment drops its references to the destroyed view tree;
    // code that uses one afterwards gets a NullPointerException.
    target.ivMsg = null;
    target.ivSetting = null;
    target.ivIcon = null;
    target.ivBigV = null;
    target.rlIcon = null;
    target.ivEnter = null;
    target.tvName = null;
    target.tvRemark = null;
    target.ivVip = null;
    target.tvVipTip = null;
    target.rlVip = null;
    target.tvCollect = null;
    target.tvDownloadLog = null;
    target.tvPlayHistory = null;
    target.tvWallet = null;
    target.llModuleNormal = null;
    target.tvRecord = null;
    target.tvWork = null;
    target.tvCreationg = null;
    target.tvEarnings = null;
    target.llModuleMark = null;
    target.rlCdkey = null;
    target.ivInvite = null;
    target.rlInvite = null;
    target.itemRank = null;
    target.itemBuy = null;
    target.itemVip = null;
    target.itemActivity = null;
    target.itemSyb = null;
    target.itemHelp = null;
    target.itemInvite = null;
    target.statusBarView = null;

    // Each listener captures the fragment, so it is removed to keep the views from holding the
    // fragment reachable, and the holder field is then cleared.
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f0802e2.setOnClickListener(null);
    view7f0802e2 = null;
    view7f080275.setOnClickListener(null);
    view7f080275 = null;
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
    view7f0802e4.setOnClickListener(null);
    view7f0802e4 = null;
    view7f0801d6.setOnClickListener(null);
    view7f0801d6 = null;
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
  }
}
