/*
 * Reads the phone number, mode, send result and WeChat union_id from the starting Intent. When the
 * button is pressed, it sends the typed code either to bind or to check. On success it either
 * opens PwdActivity to reset or set a password, or it stores the token and account and posts a
 * LoginEvent. The screen closes after every successful reply.
 */
package com.bramelin.fwoman.activity.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.bean.resp.CheckSms;
import com.bramelin.fwoman.bean.resp.SendSms;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.events.LoginEvent;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 校验验证码界面. loginType is LoginActivity's mode: a login or a reset checks the code (check), a
 * WeChat bind binds the phone with it (bind).
 */
public class CheckSmsActivity extends BaseActivity {
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn)
    Button btn;

    private String mobile;//手机号
    private int loginType;//登录方式
    private SendSms sendSms;//发送验证码的结果, 其id用于校验
    private String union_id;//微信绑定手机时的union_id

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_check_sms;
    }

    @Override
    protected void initViews() {
        setTitle("");
        mobile = getIntent().getStringExtra("mobile");
        // Falls back to SMS_LGOIN when the caller passes no mode.
        loginType = getIntent().getIntExtra("loginType", LoginActivity.SMS_LGOIN);
        // The SendSms from the send step; its id ties this check to the code that was sent.
        sendSms = (SendSms) getIntent().getSerializableExtra("sendSms");
        union_id = getIntent().getStringExtra("union_id");
        tvMobile.setText("验证码已发送至" + mobile);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn)
    protected void completeClick() {
        // The code is trimmed but not checked here, so an empty code is still sent to the server.
        String code = etCode.getText().toString().trim();

        Observable<CheckSms> request;
        if (loginType == LoginActivity.BIND_MOBILE) {
            request = Http.create().getRequest().bind(sendSms.getId(), mobile, code, union_id)
                    .compose(ResponseTransformer.handleResult());
        } else {
            // The JPush registration id is sent with check but not with bind.
            String registrationId = JPushInterface.getRegistrationID(context);
            request = Http.create().getRequest().check(sendSms.getId(), code, registrationId)
                    .compose(ResponseTransformer.handleResult());
        }

        showDialog("验证中...");
        request.compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(checkSms -> {
                    cancelDialog();
                    // Reset is tested first, so a reset uses the ticket even if a token also came
                    // back.
                    if (loginType == LoginActivity.RESET_PWD) {
                        //重置密码
                        toPwd("resetpwd", checkSms.getTicket());
                    } else if (StringUtils.isEmpty(checkSms.getToken())) {
                        //没有登录凭证: 帐号还没有密码, 先设置密码再登录
                        toPwd("setpwd", checkSms.getTicket());
                    } else {
                        SPHelper.saveToken(checkSms.getToken());
                        SPHelper.saveAccountInfo(checkSms.getAccount());
                        EventBus.getDefault().post(new LoginEvent(true));
                    }
                    // Runs after every success branch, so this screen closes whether PwdActivity
                    // was started or the login finished.
                    finish();
                }, e -> {
                    cancelDialog();
                    NetUtil.showErrorMessage(e);
                });
    }

    /**
     * PwdActivity gets the phone number, the server's ticket, and resetpwd or setpwd as its type.
     */
    private void toPwd(String type, String ticket) {
        Intent intent = new Intent(context, PwdActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("ticket", ticket);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(intent);
    }
}
