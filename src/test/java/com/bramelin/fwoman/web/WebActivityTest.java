/*
 * Exercises WebActivity and the entries that lead to it: the community, event and help buttons,
 * the fwoman scheme opened through MainActivity, back-key handling, and the page's "android"
 * JavaScript object. Storage permissions are granted before each test. Tests that change
 * server.store data put it back in a finally block. The helpers at the bottom read the next
 * started intent, find the WebView inside ll_web_parent, send a full back key press, and idle the
 * looper before each click.
 */
package com.bramelin.fwoman.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.other.WebActivity;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.interfaces.AndroidInterface;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTestBase {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** J22 start: the home and account web entries, their login gates and the empty-URL toast. */
    @Test
    public void webEntriesOpenPagesBehindTheirGates() {
        JsonObject configs = server.store.catalog.getAsJsonObject("configs");
        // The event address is kept so the finally block can restore it; blanking it is what leads
        // to the empty-URL toast below.
        String event = configs.get("h5_event").getAsString();
        configs.addProperty("h5_event", "");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // MainActivity is built directly here, so the test waits for the config it fetches;
            // the clicks below compare against addresses read from that config.
            waitFor(() -> SPHelper.getConfig() != null);

            click(main, R.id.tv_community);
            // Before any login, the community entry starts LoginActivity instead of a web page.
            assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

            loginAs("13800000221");
            click(main, R.id.tv_community);
            Intent web = next(main);
            assertEquals("社区", web.getStringExtra("name"));
            assertEquals(SPHelper.getConfig().getCommunity(), web.getStringExtra("url"));
            // The default passed is true, so false here means the extra was set and the community
            // page opens without a title bar.
            assertFalse(web.getBooleanExtra("showTitle", true));

            click(main, R.id.tv_event);
            // With h5_event blank, the event entry only toasts, and the null next intent shows
            // that no activity was started.
            assertEquals("功能正在开发中...", toast());
            assertNull(next(main));

            // Switches to the person tab so that item_help can be clicked next.
            click(main, R.id.tv_person);
            click(main, R.id.item_help);
            web = next(main);
            assertEquals("帮助中心", web.getStringExtra("name"));
            assertEquals(SPHelper.getConfig().getFeedback(), web.getStringExtra("url"));
        } finally {
            configs.addProperty("h5_event", event);
        }
    }

    /** Scheme "web" with hide_title=1 hides the title bar; back walks the page history, then closes. */
    @Test
    public void schemePageHidesTitleAndBackWalksHistory() {
        // The page address is built from the API base by swapping its path, so it stays on the
        // same test server.
        String url = server.baseUrl().replace("/api/v1/", "/h5/feedback");
        Intent scheme = new Intent(Intent.ACTION_VIEW,
                Uri.parse("fwoman://open?view=web&hide_title=1&url=" + Uri.encode(url)));
        // The scheme intent is given at build time, and MainActivity answers it by starting an
        // intent that carries the decoded url.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, scheme).setup().get();
        Intent intent = next(main);
        assertEquals(url, intent.getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.rl_title).getVisibility());
        // Robolectric's shadow records the loaded url and the goBack calls, and it lets the test
        // set the history through setCanGoBack.
        ShadowWebView page = shadowOf(webView(web));
        assertEquals(url, page.getLastLoadedUrl());

        // While history exists, back goes one page back and the activity stays open. Once history
        // is empty, the same key press finishes it.
        page.setCanGoBack(true);
        pressBack(web);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        page.setCanGoBack(false);
        pressBack(web);
        assertTrue(web.isFinishing());
    }

    /** The page's "android" object: the token, an image chosen and uploaded, the list handed back, bad share JSON. */
    @Test
    public void jsBridgeUploadsChosenImageToThePage() throws Exception {
        loginAs("13800000222");
        Intent intent = new Intent().putExtra("name", "社区").putExtra("url", server.baseUrl()).putExtra("showTitle", true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(webView(web));
        AndroidInterface android = (AndroidInterface) page.getJavascriptInterface("android");
        // The token given to the page is the one stored by the login above.
        assertEquals(SPHelper.getToken(), android.getToken());

        android.chooseSingleImage();
        // The picker intent started here is answered below through picked, with a 4x4 PNG written
        // to the cache dir.
        Intent picker = next(web);
        File png = new File(web.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picked(web, picker, png);
        // After the pick, the bridge first asks the page for getType().
        assertEquals("getType()", page.getLastEvaluatedJavascript());
        // No page script runs here, so the test answers the getType() call itself with "null" to
        // let the bridge go on.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // The file list reaches the page only after the upload, so the test waits for that call
        // instead of reading it at once.
        waitFor(() -> page.getLastEvaluatedJavascript().startsWith("getAndroidFileList("));
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("files") && js.contains("photo.png") && js.contains("chooseSingleImage"));

        android.share("");
        // The failure toast comes through the main looper, which is idled before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败,该内容无法分享", toast());
    }

    /** A page's share whose image has no address still goes out, and its loading dialog closes. */
    @Test
    public void shareWithoutImageClosesItsDialog() {
        // Book 101's cover is blanked so its share has no image address; the finally block puts
        // the original element back.
        JsonObject book = server.store.books.get(101);
        JsonElement cover = book.get("cover");
        book.addProperty("cover", "");
        try {
            Intent intent = new Intent().putExtra("name", "社区").putExtra("url", server.baseUrl()).putExtra("showTitle", true);
            WebActivity web = open(WebActivity.class, intent);
            ((AndroidInterface) shadowOf(webView(web)).getJavascriptInterface("android")).share("{\"id\":101,\"type\":\"book\"}");
            // The share counts as sent once lastCall holds a shareInfo entry; only then is the
            // dialog checked.
            waitFor(() -> lastCall.containsKey("shareInfo"));
            // The latest dialog, which is the share's loading dialog, must stop showing.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            book.add("cover", cover);
        }
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static WebView webView(WebActivity web) {
        // Follows the layout AgentWeb builds, a FrameLayout added to ll_web_parent with the
        // WebView as its first child. If that nesting changes, this lookup breaks.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.ll_web_parent)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    private static void pressBack(Activity activity) {
        // Both down and up are sent, as a real key press would send them, so the activity gets
        // whichever one it acts on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Clicks a view once the looper has run (ButterKnife lets one click through per looper turn). */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }
}
