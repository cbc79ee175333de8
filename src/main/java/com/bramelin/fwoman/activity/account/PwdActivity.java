/*
 * Takes a new password twice and sends it, with the mobile number and ticket from the intent,
 * either to set a first password or to reset one. initViews reads the extras and picks the title
 * from type, which defaults to "setpwd", and completeClick checks both entries and then dispatches
 * on the same type. setPwd saves the returned token, fetches and saves the account, posts
 * LoginEvent and closes the page. resetPwd clears the stored login and opens LoginActivity.
 */
package com.bramelin.fwoman.activity.account;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.events.LoginEvent;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置/重置密码界面
 */
public class PwdActivity extends BaseActivity {
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.btn)
    Button btn;

    private String mobile;//手机号
    private String ticket;//上一个界面传来的凭证
    private String type;//类型
    /**
     * Set by completeClick before dispatching; setPwd and resetPwd read it from here instead of
     * taking a parameter.
     */
    String pwd;//第一次输入密码

    @Override
    protected void initViews() {
        setTitle("");
        //接受上一个界面的数据
        mobile = getIntent().getStringExtra("mobile");
        ticket = getIntent().getStringExtra("ticket");
        type = getIntent().getStringExtra("type");
        //如果是空,则设置密码
        if (StringUtils.isEmpty(type)) {
            type = "setpwd";
        }

        // A type other than these two leaves the title as the layout sets it, and completeClick
        // then starts no request.
        switch (type) {
            case "setpwd":
                tvTipTitle.setText("设置登录密码");
                break;
            case "resetpwd":
                tvTipTitle.setText("重置密码");
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pwd;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn)
    protected void completeClick() {
        // Both entries are trimmed, so "  abc " and "abc" count as the same password, and input
        // made only of spaces counts as empty.
        pwd = etPwd.getText().toString().trim();
        String pwdConfirm = etPwdConfirm.getText().toString().trim();

        //检查两次输入
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // The comparison is exact after trimming, so an empty confirmation with a non-empty
        // password is rejected here.
        if (!pwd.equals(pwdConfirm)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }

        //根据类型设置或重置密码
        switch (type) {
            case "setpwd":
                setPwd();
                break;
            case "resetpwd":
                resetPwd();
                break;
        }
    }

    /**
     * 设置密码,然后获取帐号资料并登录
     */
    public void setPwd() {
        // The token is saved in doOnNext before flatMap starts the account request, and the chain
        // moves to the io scheduler for that request and back to the main thread for the result.
        Http.create()
                .getRequest()
                .pwdSet(mobile, pwd, ticket)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                //持有token
                .doOnNext(login -> SPHelper.saveToken(login.getToken()))
                .observeOn(Schedulers.io())
                //获取帐号资料
                .flatMap(login -> Http.create().getRequest().getAccountInfo())
                .compose(ResponseTransformer.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> {
                    //保存帐号信息
                    SPHelper.saveAccountInfo(account);
                    // LoginEvent is posted only after both the token and the account have been
                    // saved.
                    EventBus.getDefault().post(new LoginEvent(true));
                    finish();
                }, throwable -> {
                    // A token saved before the account request failed would be a login without
                    // account info.
                    SPHelper.clearToken();
                    // An error from either request, password or account, ends here.
                    NetUtil.showErrorMessage(throwable);
                });
    }

    public void resetPwd() {
        Http.create().getRequest()
                .pwdReset(mobile, pwd, ticket)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    //重置成功,清空帐号信息
                    SPHelper.clearLogin();
                    //跳转到登录界面
                    ActivityUtils.startActivity(LoginActivity.class);
                    // The page is closed after LoginActivity starts, so going back does not return
                    // to the reset form.
                    finish();
                }, throwable -> {
                    // On failure the stored login is left as it was and the page stays open, so
                    // the user can try again.
                    NetUtil.showErrorMessage(throwable);
                }, () -> {
                });
    }
}
