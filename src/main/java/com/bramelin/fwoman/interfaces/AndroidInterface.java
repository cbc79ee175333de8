/*
 * Bridges JavaScript in an AgentWeb page to the hosting WebActivity. Each @JavascriptInterface
 * method can be called from the page: it can read the stored login token and the app version code,
 * open the login screen, pick images or a video, close the activity, or share content. Calls from
 * JavaScript arrive off the main thread, so the two share methods post their work to a main-looper
 * Handler. The other methods call straight through without it.
 */
package com.bramelin.fwoman.interfaces;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.other.WebActivity;
import com.bramelin.fwoman.bean.resp.ShareInfo;
import com.bramelin.fwoman.business.SPHelper;

public class AndroidInterface {

    private AgentWeb agent;
    private WebActivity webActivity;
    /**
     * Runs share and shareSession work on the UI thread, because the JavaScript bridge calls these
     * methods on a background thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public AndroidInterface(AgentWeb agent, WebActivity webActivity) {
        this.agent = agent;
        this.webActivity = webActivity;
    }

    @JavascriptInterface
    public String getToken() {
        // Gives the page the same token the app keeps in SPHelper, so web requests can be sent as
        // the logged-in user.
        return SPHelper.getToken();
    }

    @JavascriptInterface
    public void login() {
        ActivityUtils.startActivity(LoginActivity.class);
    }

    @JavascriptInterface
    public void chooseMultiImage() {
        webActivity.chooseMultiImage();
    }

    @JavascriptInterface
    public void chooseSingleImage() {
        webActivity.chooseSingleImage();
    }

    @JavascriptInterface
    public void chooseSingleVideo() {
        webActivity.chooseSingleVideo();
    }

    @JavascriptInterface
    public void closeActivity() {
        webActivity.finish();
    }

    @JavascriptInterface
    public void share(String json) {
        deliver.post(() -> {
            // A JSON string that does not parse into a ShareInfo gives null, which is reported
            // with a toast and nothing is shared.
            ShareInfo shareInfo = GsonUtils.fromJson(json, ShareInfo.class);
            if (shareInfo == null) {
                ToastUtils.showShort("分享失败,该内容无法分享");
                return;
            }
            // "friend" is the only difference from shareSession, which passes "session" as the
            // share target.
            webActivity.share(shareInfo.getId(), shareInfo.getType(), "friend");
        });
    }

    @JavascriptInterface
    public void shareSession(String json) {
        deliver.post(() -> {
            ShareInfo shareInfo = GsonUtils.fromJson(json, ShareInfo.class);
            if (shareInfo == null) {
                ToastUtils.showShort("分享失败,该内容无法分享");
                return;
            }
            webActivity.share(shareInfo.getId(), shareInfo.getType(), "session");
        });
    }

    @JavascriptInterface
    public int getVersionCode() {
        // Lets the page check which app build it is running in.
        return AppUtils.getAppVersionCode();
    }
}
