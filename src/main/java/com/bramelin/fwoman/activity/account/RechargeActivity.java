/*
 * Shows the user's coin balance, the recharge options in a three-column grid and the rule text,
 * and starts a purchase for the chosen option. initData shows the cached balance, then fetches
 * recharge info to fill the rules and the grid. Tapping recharge passes the adapter's chosen id to
 * PayHelper with the page tag "recharge". When a BuyEvent for that page arrives on the main
 * thread, the activity queries the order by PayHelper.orderId and refreshes the balance if it
 * succeeded. EventBus registration happens in initViews and is undone in onDestroy.
 */
package com.bramelin.fwoman.activity.account;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.CoinsAdapter;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.RechargeInfo;
import com.bramelin.fwoman.business.Helpers;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.events.BuyEvent;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  CoinsAdapter coinsAdapter;

  @BindView(R.id.tv_coin_left)
  TextView tvCoinLeft;

  @BindView(R.id.tv_recharge)
  TextView tvRecharge;

  @BindView(R.id.tv_rule)
  TextView tvRule;

  @BindView(R.id.tv_recharge_rule)
  TextView tvRechargeRule;
  /**
   * Read from SPHelper in initData and used only to decide whether to show the cached balance.
   */
  Account account;
  /**
   * Holds the last recharge info response; it is set only when the request succeeds.
   */
  RechargeInfo rechargeInfo;

  @Override
  protected void initViews() {
    setTitle("我的账户");
    setNavRightText("交易记录");
    setNavRightTextClick(view -> {
      ActivityUtils.startActivity(OrderHistoryActivity.class);
    });
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initData() {
    // Without a stored account the balance text keeps its layout default. The number shown comes
    // from SPHelper.getCoins, not from the account object.
    account = SPHelper.getAccountInfo();
    if (account != null) {
      ViewUtil.setTextViewInfo(tvCoinLeft, String.valueOf(SPHelper.getCoins()));
    }
    showDialog();
    Http.create()
        .getRequest()
        .rechargeInfo()
        .compose(ResponseTransformer.handleResult())
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(rechargeInfo -> {
          this.rechargeInfo = rechargeInfo;
          ViewUtil.setHtmlTextViewInfo(tvRule, rechargeInfo.getTips());
          // The grid is rebuilt from the response's rules, and rechargeClick reads the chosen id
          // from this adapter.
          coinsAdapter = new CoinsAdapter(context, rechargeInfo.getRules());
          ViewUtil.setRecyclerViewAdapterGrid(context, coinsAdapter, recyclerView, 3);
          cancelDialog();
        }, e -> {
          NetUtil.showErrorMessage(e);
          cancelDialog();
        }, () -> {
        });
  }

  @OnClick(R.id.tv_recharge)
  protected void rechargeClick() {
    // The "recharge" tag must match the page checked in onMessageEvent, or this activity ignores
    // the purchase result.
    PayHelper.order(coinsAdapter.getChooseId(), "recharge");
  }

  @OnClick(R.id.tv_recharge_rule)
  protected void rechargeRuleClick() {
    GoToActivityUtils.toWeb("充值协议", SPHelper.getConfig().getRecharge_protocol_url(), true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(BuyEvent buyEvent) {
    // Events from other pages and unsuccessful purchases are dropped; only a confirmed order query
    // updates the balance.
    if (buyEvent.isBuy() && buyEvent.getPage().equals("recharge")) {
      // The loading popup is attached to whichever activity is on top, which may not be this one.
      BasePopupView popupView = new XPopup.Builder(ActivityUtils.getTopActivity()).asLoading("加载中").show();
      Http.create().getRequest().orderQuery(PayHelper.orderId)
          .compose(ResponseTransformer.handleResult())
          .compose(SchedulerProvider.getInstance().applySchedulers())
          .subscribe(common -> {
            popupView.dismiss();
            if (common.isStatus()) {
              Helpers.refreshCoins(tvCoinLeft, "");
              ToastUtils.showShort("充值成功");
            } else {
              ToastUtils.showShort("充值失败");
            }
          }, e -> {
            popupView.dismiss();
            NetUtil.showErrorMessage(e);
          }, () -> {
          });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops the bus from delivering BuyEvents to this destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_recharge;
  }
}
