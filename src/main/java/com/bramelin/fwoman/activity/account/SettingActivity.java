/*
 * Shows account settings: phone number, WeChat binding state, password reset, image cache size
 * with a clear action, an about page, policy links and logout. initData reads the stored account
 * and login state to fill the items, then initClick attaches the item handlers. Password reset
 * sends an SMS to the stored phone and passes the reply to CheckSmsActivity. Logout calls the
 * server, clears the local login, opens the login screen and posts LoginEvent(false). The cache
 * size is measured from Glide's disk cache folder under the app cache directory.
 */
package com.bramelin.fwoman.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.events.LoginEvent;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ConvertUtil;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.view.LSettingItem;

import io.reactivex.Observable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

  @BindView(R.id.item_mobile)
  LSettingItem itemMobile;
  @BindView(R.id.item_wxchat)
  LSettingItem itemWxchat;
  @BindView(R.id.item_reset_pwd)
  LSettingItem itemResetPwd;
  @BindView(R.id.item_wifi_cache)
  LSettingItem itemWifiCache;
  @BindView(R.id.item_clear)
  LSettingItem itemClear;
  @BindView(R.id.item_about)
  LSettingItem itemAbout;
  @BindView(R.id.tv_exit_login)
  TextView tvExitLogin;

  /**
   * A snapshot of the stored account taken in initData; resetPwdSendCode reads the phone number
   * from it.
   */
  Account account;

  @Override
  protected void initViews() {
    setTitle("设置");
  }

  @Override
  protected void initData() {
    this.account = SPHelper.getAccountInfo();
    // The logout button is shown only to a logged-in user.
    if (SPHelper.isLogin()) {
      tvExitLogin.setVisibility(View.VISIBLE);
    } else {
      tvExitLogin.setVisibility(View.GONE);
    }

    if (null != account) {
      itemMobile.setRightText(account.getPhone());
      // An empty or missing open id leaves the WeChat item's right-hand text at its default.
      if (!StringUtils.isEmpty(account.getOpen_id())) {
        itemWxchat.setRightText("已绑定");
      }
    }
    itemClear.setRightText(getCacheSize(context));
    initClick();
  }

  public void initClick() {
    // This handler is empty, so tapping the WeChat item does nothing.
    itemWxchat.setmOnLSettingItemClick(v -> {

    });
    itemResetPwd.setmOnLSettingItemClick(v -> {
      resetPwdSendCode();
    });
    itemAbout.setmOnLSettingItemClick(v -> {
      ActivityUtils.startActivity(AboutActivity.class);
    });
    itemClear.setmOnLSettingItemClick(v -> {
      new MaterialDialog.Builder(context)
          .content("确认删除缓存")
          .positiveText("删除")
          .negativeText("取消")
          .onPositive((dialog, which) -> {
            // Glide requires clearDiskCache to run off the main thread. The work is therefore
            // wrapped in an Observable whose threads come from applySchedulers, and its single
            // onNext triggers the toast and the size refresh.
            Observable.create(emitter -> {
              GlideApp.get(context).clearDiskCache();
              emitter.onNext(Observable.empty());
            }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                  ToastUtils.showShort("缓存清理成功");
                  itemClear.setRightText(getCacheSize(context));
                });
          }).show();
    });
  }

  /**
   * 用户协议
   */
  @OnClick(R.id.tv_login_protocol)
  protected void loginProtocolClick() {
    GoToActivityUtils.toWeb("用户协议", SPHelper.getConfig().getLogin_protocol_url(), true);
  }

  /**
   * 隐私协议
   */
  @OnClick(R.id.tv_privacy_protocol)
  protected void privacyProtocolClick() {
    GoToActivityUtils.toWeb("隐私协议", SPHelper.getConfig().getPrivacy_protocol_url(), true);
  }

  @OnClick(R.id.tv_exit_login)
  public void exitLoginClick() {
    // The onNext handler does nothing. The success steps are in the completion callback, so they
    // run only if the call ends without an error.
    Http.create().getRequest().account_logout()
        .compose(ResponseTransformer.handleResult())
        .compose(SchedulerProvider.getInstance().applySchedulers())
        .subscribe(o -> {
        }, e -> {
          NetUtil.showErrorMessage(e);
        }, () -> {
          ToastUtils.showShort("退出登录成功!");
          // The order is: clear the stored login, open the login screen, post the logout event,
          // then close this screen.
          SPHelper.clearLogin();
          ActivityUtils.startActivity(LoginActivity.class);
          EventBus.getDefault().post(new LoginEvent(false));
          finish();
        });
  }

  protected void resetPwdSendCode() {
    // A logged-out user is sent to the login screen instead. A logged-in user gets the code sent
    // to the phone from the account snapshot taken in initData.
    if (SPHelper.isLogin()) {
      Http.create().getRequest().sendSms(account.getPhone(), "resetpwd")
          .compose(ResponseTransformer.handleResult())
          .compose(SchedulerProvider.getInstance().applySchedulers())
          .subscribe(sendSms -> {
            Intent intent = new Intent(context, CheckSmsActivity.class);
            intent.putExtra("mobile", account.getPhone());
            // Passes the phone, the RESET_PWD login type and the SMS response as extras, then
            // closes this screen.
            intent.putExtra("loginType", LoginActivity.RESET_PWD);
            intent.putExtra("sendSms", sendSms);
            ActivityUtils.startActivity(intent);
            finish();
          }, e -> {
            NetUtil.showErrorMessage(e);
          }, () -> {
          });
    } else {
      ActivityUtils.startActivity(LoginActivity.class);
    }

  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_setting;
  }

  /**
   * 获取缓存大小
   */
  public String getCacheSize(Context context) {
    try {
      long size = 0;
      // The path is the app cache directory plus Glide's default disk cache folder name.
      File file = new File(context.getCacheDir() + "/image_manager_disk_cache");
      size += FileUtils.getLength(file);
      // A size of zero or less, or any exception, gives the fixed text "0MB". Otherwise
      // ConvertUtil formats the byte count.
      if (size > 0) {
        return ConvertUtil.byte2FitMemorySize(size);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "0MB";
  }

}
