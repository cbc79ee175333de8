/*
 * Covers three paths through the login screen: phone plus SMS code, WeChat authorisation that must
 * then be bound to a phone, and the input checks that toast before anything is sent. The shared
 * helpers sendCode and checkCode carry the phone flow from LoginActivity into CheckSmsActivity.
 * Whether login succeeded is read back from SPHelper, not from the screens.
 */
package com.bramelin.fwoman.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.account.SettingActivity;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    @Test
    public void logsInWithPhoneAndSmsCode() {
        // sendCode opens CheckSmsActivity from the login screen's intent, and checkCode then types
        // the code the test server issued for the same phone.
        checkCode(sendCode(Robolectric.buildActivity(LoginActivity.class).setup(), "13800000001"), "13800000001");

        assertTrue(SPHelper.isLogin());
        assertEquals("13800000001", SPHelper.getAccountInfo().getPhone());
    }

    @Test
    public void weChatLoginAsksForAPhoneToBind() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.iv_wechat).performClick();
        // Without the WeChat app installed the click just toasts, so the authorisation reply is
        // delivered by hand below.
        assertTrue(toasted("您还未安装微信客户端"));

        // WeChat answers the authorisation through the SDK's channel to <package>.wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code-2";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Robolectric records the activity the SDK starts instead of running it, so the intent is
        // read back and WXEntryActivity is built from it; that activity must finish as soon as it
        // has handled the reply.
        MMessageActV2.send(login, args);
        Intent callback = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        assertTrue(entry.isFinishing());

        TextView tip = login.findViewById(R.id.tv_tip_title);
        // Once the WeChat code is accepted, the login screen's title turns to the phone-binding
        // prompt, and the same controller is reused for the phone step.
        waitFor(() -> tip.getText().toString().equals("绑定手机号码"));
        assertTrue(toasted("请绑定手机"));
        checkCode(sendCode(controller, "13800000002"), "13800000002");

        assertTrue(SPHelper.isLogin());
        // A non-null open id shows the WeChat account was linked, and the settings screen must
        // report it as bound.
        assertNotNull(SPHelper.getAccountInfo().getOpen_id());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(texts(setting.findViewById(R.id.item_wxchat)).contains("已绑定"));
    }

    @Test
    public void toastsTheMistakesBeforeSending() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        mobile.setText("");
        login.findViewById(R.id.btn).performClick();
        assertTrue(toasted("手机号码格式错误"));
        // Five digits fail the same format check as an empty field.
        mobile.setText("12345");
        login.findViewById(R.id.btn).performClick();
        assertTrue(toasted("手机号码格式错误"));

        // nav_right_text switches to password login, where a valid phone with no password is
        // refused before sending and the screen stays open.
        login.findViewById(R.id.nav_right_text).performClick();
        mobile.setText("13800000003");
        login.findViewById(R.id.btn).performClick();
        assertTrue(toasted("请输入密码"));
        assertFalse(login.isFinishing());
        controller.destroy();
    }
}
