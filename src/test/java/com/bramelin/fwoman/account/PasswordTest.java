/*
 * Checks the password screen from its two entries: a reset reached from settings through SMS
 * verification, and a first password set with a ticket fetched straight from the API. After a
 * reset the user is logged out and sent to LoginActivity, where the new password must log in;
 * after a first set the user ends logged in. Local checks on empty and mismatched input are
 * covered too. So are failures of the ticket and of the account fetch, which must toast and leave
 * the screen open with nobody logged in.
 */
package com.bramelin.fwoman.account;

import android.content.Intent;
import android.widget.EditText;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.CheckSmsActivity;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.account.PwdActivity;
import com.bramelin.fwoman.activity.account.SettingActivity;
import com.bramelin.fwoman.bean.resp.CheckSms;
import com.bramelin.fwoman.bean.resp.SendSms;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AccountTestBase {

    @Test
    public void resetFromSettingsThenLogInWithThePassword() {
        loginAs("13800000011");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.item_reset_pwd).performClick();
        waitFor(setting::isFinishing);
        Intent next = shadowOf(setting).getNextStartedActivity();
        // Settings opens the SMS check with loginType 4, and the check then passes on type
        // resetpwd; together these extras route the flow to a reset.
        assertEquals(4, next.getIntExtra("loginType", 0));
        CheckSmsActivity check = Robolectric.buildActivity(CheckSmsActivity.class, next).setup().get();
        checkCode(check, "13800000011");

        next = shadowOf(check).getNextStartedActivity();
        assertEquals("resetpwd", next.getStringExtra("type"));
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class, next).setup().get();
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("secret1");
        ((EditText) pwd.findViewById(R.id.et_pwd_confirm)).setText("secret1");
        pwd.findViewById(R.id.btn).performClick();
        waitFor(pwd::isFinishing);
        // A finished reset clears the login, so the new password has to be proved on the login
        // screen next.
        assertFalse(SPHelper.isLogin());

        next = shadowOf(pwd).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, next).setup();
        LoginActivity login = controller.get();
        // Switches the login screen to password mode before the phone and password are filled in.
        login.findViewById(R.id.nav_right_text).performClick();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000011");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.btn).performClick();
        waitFor(login::isFinishing);
        controller.destroy();
        assertTrue(SPHelper.isLogin());
    }

    @Test
    public void setsAPasswordAndLogsIn() {
        // A ticket as code/check gives it, for a screen opened without a type.
        SendSms sent = Http.create().getRequest().sendSms("13800000012", "login")
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        // The id from sendSms and the code the test server issued for this phone are exchanged for
        // a ticket; mobile and ticket are all the intent carries.
        CheckSms checked = Http.create().getRequest().check(sent.getId(), server.smsCode("13800000012"), "")
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PwdActivity.class)
                .putExtra("mobile", "13800000012").putExtra("ticket", checked.getTicket());
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class, intent).setup().get();
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("secret2");
        ((EditText) pwd.findViewById(R.id.et_pwd_confirm)).setText("secret2");
        pwd.findViewById(R.id.btn).performClick();
        waitFor(pwd::isFinishing);

        assertTrue(SPHelper.isLogin());
        assertEquals("13800000012", SPHelper.getAccountInfo().getPhone());
    }

    @Test
    public void toastsAnEmptyOrMismatchedPassword() {
        // With no extras at all, both local checks must toast before any request, and the screen
        // must not finish.
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class).setup().get();
        pwd.findViewById(R.id.btn).performClick();
        assertTrue(toasted("请输入密码"));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("secret3");
        ((EditText) pwd.findViewById(R.id.et_pwd_confirm)).setText("secret4");
        pwd.findViewById(R.id.btn).performClick();
        assertTrue(toasted("两次输入的密码不一致"));
        assertFalse(pwd.isFinishing());
    }

    /** A refused ticket is told; an account that cannot be fetched leaves no half login. */
    @Test
    public void failedSettingIsToldAndLeavesNoLogin() {
        PwdActivity stale = typed(new Intent(RuntimeEnvironment.getApplication(), PwdActivity.class)
                .putExtra("mobile", "13800000013").putExtra("ticket", "stale"));
        // A ticket the server does not know is refused with this toast.
        waitForToast("验证已失效,请重新获取验证码");

        SendSms sent = Http.create().getRequest().sendSms("13800000013", "login")
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        CheckSms checked = Http.create().getRequest().check(sent.getId(), server.smsCode("13800000013"), "")
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        // The second ticket is valid, but getAccountInfo goes into offline, so the account fetch
        // that follows setting the password fails.
        offline.add("getAccountInfo");
        PwdActivity pwd = typed(new Intent(RuntimeEnvironment.getApplication(), PwdActivity.class)
                .putExtra("mobile", "13800000013").putExtra("ticket", checked.getTicket()));
        waitForToast("数据请求失败");
        // Half a second more of idling gives a late login or close the chance to happen before the
        // checks.
        idleFor(500);
        assertFalse(SPHelper.isLogin());
        assertFalse(pwd.isFinishing() || stale.isFinishing());
    }

    /**
     * Opens PwdActivity with the given intent, types the same password into both fields and
     * submits, leaving the caller to wait for the result.
     */
    private static PwdActivity typed(Intent intent) {
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class, intent).setup().get();
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("secret5");
        ((EditText) pwd.findViewById(R.id.et_pwd_confirm)).setText("secret5");
        pwd.findViewById(R.id.btn).performClick();
        return pwd;
    }
}
