/*
 * Signs the user in by SMS code, password or WeChat, and also starts the SMS flows for binding a
 * mobile number and resetting a password. loginType is the shared state. The nav-right click
 * switches between SMS and password modes, the reset link sets RESET_PWD, and a WeChat reply of
 * "bindphone" sets BIND_MOBILE. btnClick checks and saves the number, then acts on loginType. SMS
 * modes go through sendSms to CheckSmsActivity, while password and WeChat logins save the token
 * and account, post LoginEvent and finish. WeChat results arrive as EventBus events between the
 * register call in initViews and the unregister call in onDestroy.
 */
package com.bramelin.fwoman.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.events.LoginEvent;
import com.bramelin.fwoman.events.WXLoginEvent;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Possible values of loginType; btnClick maps each to an action, and sendSms forwards the
     * current one to CheckSmsActivity as "loginType".
     */
    public static final int SMS_LGOIN = 1;
    public static final int PWD_LGOIN = 2;
    public static final int BIND_MOBILE = 3;
    public static final int RESET_PWD = 4;

    /**
     * Starts in SMS mode, which matches the nav label set in initViews.
     */
    int loginType = SMS_LGOIN;

    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_reset_pwd)
    TextView tvResetPwd;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    /**
     * The SMS purpose sent to the server; btnClick assigns it just before each sendSms call.
     */
    String type = "";
    /**
     * union_id stays empty unless a WeChat login answers "bindphone", but sendSms forwards it in
     * every SMS mode.
     */
    String mobile, union_id = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        setTitle("");
        setNavRightText("密码登录");
        setNavRightTextClick(this);

        // Without this registration, WXLoginEvent never reaches onMessageEvent; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Prefills the last number that btnClick stored under "login_mobile".
        mobile = SPStaticUtils.getString("login_mobile");
        if (!StringUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
        }
    }

    @OnClick(R.id.tv_login_protocol)
    protected void loginProtocolClick() {
        GoToActivityUtils.toWeb("用户协议", SPHelper.getConfig().getLogin_protocol_url(), true);
    }

    @OnClick(R.id.tv_privacy_protocol)
    protected void privacyProtocolClick() {
        GoToActivityUtils.toWeb("隐私协议", SPHelper.getConfig().getPrivacy_protocol_url(), true);
    }

    @OnClick(R.id.iv_wechat)
    protected void wechatClick() {
        if (!App.mWxApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // Only sends the auth request and returns; login goes on only when a WXLoginEvent arrives
        // in onMessageEvent.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        App.mWxApi.sendReq(req);
    }

    @OnClick(R.id.tv_reset_pwd)
    protected void resetPwdClick() {
        // In RESET_PWD the nav label is blanked, and onClick acts only in SMS or password mode, so
        // the toggle no longer changes anything.
        loginType = RESET_PWD;
        etPwd.setVisibility(View.GONE);
        btn.setText("获取验证码");
        setNavRightText("");
        tvResetPwd.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn)
    protected void btnClick() {
        // The number is read again on each press, so edits made after prefill or a mode change are
        // used.
        mobile = etMobile.getText().toString().trim();
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.showLong("手机号码格式错误");
            return;
        }

        // Saved before any request, so even a failed attempt prefills the number next time.
        SPStaticUtils.put("login_mobile", mobile);

        // Password mode logs in directly; the other three modes differ only in the type string
        // sent with the SMS request.
        switch (loginType) {
            case SMS_LGOIN:
                type = "login";
                sendSms();
                break;
            case PWD_LGOIN:
                login();
                break;
            case BIND_MOBILE:
                type = "bindphone";
                sendSms();
                break;
            case RESET_PWD:
                type = "resetpwd";
                sendSms();
                break;
            default:
                break;
        }
    }

    protected void sendSms() {
        // On success the result is passed on as the "sendSms" extra with the mobile, mode and
        // union_id. This screen then finishes, so going back from CheckSmsActivity does not return
        // here.
        Http.create().getRequest().sendSms(mobile, type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(sms -> {
                    Intent intent = new Intent(context, CheckSmsActivity.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("loginType", loginType);
                    intent.putExtra("sendSms", sms);
                    intent.putExtra("union_id", union_id);
                    ActivityUtils.startActivity(intent);
                    finish();
                }, e -> NetUtil.showErrorMessage(e), () -> {
                });
    }

    protected void login() {
        // An empty password stops here, before the progress dialog is shown.
        String pwd = etPwd.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        showDialog("登录中...");

        // The device's JPush registration id is sent along with the credentials.
        String registrationId = JPushInterface.getRegistrationID(context);

        Http.create().getRequest().account_login(mobile, pwd, registrationId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(login -> {
                    // Token and account are saved before LoginEvent is posted, so subscribers to
                    // that event can already read them.
                    SPHelper.saveToken(login.getToken());
                    SPHelper.saveAccountInfo(login.getAccount());
                    EventBus.getDefault().post(new LoginEvent(true));
                    finish();
                    cancelDialog();
                }, e -> {
                    // The error path also closes the dialog; an empty completion handler is used
                    // because success already closes it.
                    cancelDialog();
                    NetUtil.showErrorMessage(e);
                }, () -> {
                });

    }

    // Nav right text toggles between SMS-code login and password login.
    @Override
    public void onClick(View v) {
        // In BIND_MOBILE or RESET_PWD neither branch matches, so a tap does nothing.
        if (loginType == SMS_LGOIN) {
            llPwd.setVisibility(View.VISIBLE);
            btn.setText("登录");
            setNavRightText("验证码登录");
            tvResetPwd.setVisibility(View.VISIBLE);
            // Both branches show the WeChat icon, which restores it if another state had hidden
            // it.
            ivWechat.setVisibility(View.VISIBLE);
            loginType = PWD_LGOIN;
        } else if (loginType == PWD_LGOIN) {

            llPwd.setVisibility(View.GONE);
            btn.setText("获取验证码");
            setNavRightText("密码登录");
            tvResetPwd.setVisibility(View.GONE);
            ivWechat.setVisibility(View.VISIBLE);
            loginType = SMS_LGOIN;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXLoginEvent event) {
        // Events whose isLogin is false are ignored, and no dialog is shown for them.
        if (event.isLogin()) {
            showDialog("登录中...");

            String registrationId = JPushInterface.getRegistrationID(context);

            Http.create().getRequest().wx_login(event.getCode(),registrationId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(login -> {
                        // "index" finishes a normal login, just as password login does.
                        // "bindphone" switches to BIND_MOBILE with a phone-only screen, so the
                        // next btnClick sends a "bindphone" SMS carrying union_id. Any other type
                        // leaves the screen as it was.
                        if (login.getType().equals("index")) {
                            SPHelper.saveToken(login.getToken());
                            SPHelper.saveAccountInfo(login.getAccount());
                            EventBus.getDefault().post(new LoginEvent(true));
                            finish();
                        } else if (login.getType().equals("bindphone")) {
                            loginType = BIND_MOBILE;
                            union_id = login.getUnion_id();
                            llPwd.setVisibility(View.GONE);
                            btn.setText("获取验证码");
                            setNavRightText("");
                            tvResetPwd.setVisibility(View.GONE);
                            ivWechat.setVisibility(View.GONE);
                            tvTipTitle.setText("绑定手机号码");
                            ToastUtils.showShort("请绑定手机");
                        }
                    }, e -> {
                        NetUtil.showErrorMessage(e);
                        cancelDialog();
                    }, () -> cancelDialog());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further WeChat events reach the destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
