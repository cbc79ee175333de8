/*
 * Exercises the settings screen: its account rows, clearing the image cache, the about page,
 * logging out, and the agreement links that open WebActivity, one of which is also checked from
 * the login screen. Each test reads its results from the started intents, toasts and SPHelper.
 */
package com.bramelin.fwoman.account;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.AboutActivity;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.account.SettingActivity;
import com.bramelin.fwoman.activity.other.WebActivity;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AccountTestBase {

    @Test
    public void showsTheAccountAndClearsTheImageCache() throws IOException {
        loginAs("13800000021");
        // A file is written into this cache folder so the size row shows something other than 0MB
        // before clearing; 4096 zero bytes are enough, because the test only asserts the row is
        // not 0MB.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached-image"))) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(texts(setting.findViewById(R.id.item_mobile)).contains("13800000021"));
        assertTrue(texts(setting.findViewById(R.id.item_wxchat)).contains("未绑定"));
        assertFalse(texts(setting.findViewById(R.id.item_clear)).contains("0MB"));

        setting.findViewById(R.id.item_clear).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The toast is polled because the clear does not finish at once, and only after it does is
        // the row expected to read 0MB.
        waitFor(() -> toasted("缓存清理成功"));
        assertTrue(texts(setting.findViewById(R.id.item_clear)).contains("0MB"));
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        // No login is set up here, so the about page is reached from settings in the logged-out
        // state the base class leaves.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.item_about).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals("凤女听书", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void logsOut() {
        loginAs("13800000022");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_exit_login).performClick();
        // Logging out must finish settings, clear the stored login, toast and start LoginActivity.
        waitFor(setting::isFinishing);

        assertFalse(SPHelper.isLogin());
        assertTrue(toasted("退出登录成功!"));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementsOpenInWebActivity() {
        // MainActivity saves the server's config when the app starts.
        SPHelper.saveConfig(Http.create().getRequest().getConfigs().compose(ResponseTransformer.handleResult()).blockingFirst());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.get().findViewById(R.id.tv_login_protocol).performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        // The login controller is destroyed once its started intent has been read, before settings
        // is opened.
        controller.destroy();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("name"));
        assertTrue(web.getStringExtra("url").endsWith("/h5/login_protocol"));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The privacy link is taken from the settings screen, not from the login screen.
        setting.findViewById(R.id.tv_privacy_protocol).performClick();
        web = shadowOf(setting).getNextStartedActivity();
        assertEquals("隐私协议", web.getStringExtra("name"));
        assertTrue(web.getStringExtra("url").endsWith("/h5/privacy_protocol"));
    }
}
