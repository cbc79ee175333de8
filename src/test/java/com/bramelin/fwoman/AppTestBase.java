package com.bramelin.fwoman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.bean.resp.CheckSms;
import com.bramelin.fwoman.bean.resp.SendSms;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.net.ApiService;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.Urls;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement runs in-process and the app points at it, as
 * the README's run does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;
    /** Names of ApiService calls that fail as with no network until taken out; each test starts with none. */
    protected static final Set<String> offline = ConcurrentHashMap.newKeySet();
    /** The arguments of the latest ApiService call of each name. */
    protected static final Map<String, Object[]> lastCall = new ConcurrentHashMap<>();
    protected final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // utilcodex's provider does this as each app process starts; each test has a new app.
        Utils.init(RuntimeEnvironment.getApplication());
        // Glide keeps the last test's app (and its cache directory) until torn down.
        Glide.tearDown();
        // A new app starts with empty preferences; utilcodex keeps the last test's instance.
        SPStaticUtils.clear();
        // ButterKnife re-enables clicks from a main-looper task that a test's end may drop.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) {
            server = StubServer.start(0);
            Urls.API_HOST = server.baseUrl();
            Urls.UPLOAD_FILES = Urls.API_HOST + "upload/files";
        }
        offline.clear();
        lastCall.clear();
        Http.request = null;
        ApiService api = Http.create().getRequest();
        Http.request = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    lastCall.put(method.getName(), args == null ? new Object[0] : args);
                    if (offline.contains(method.getName())) return Observable.error(new ConnectException("offline"));
                    try {
                        return method.invoke(api, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    /**
     * Screens left open would still take the app's EventBus events in later tests. The windows of
     * screens a test built itself go too: the main thread's Choreographer outlives the test, and
     * their frames would draw into the next test's torn-down Glide.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        for (Activity activity : ActivityUtils.getActivityList()) {
            View decor = activity.getWindow().getDecorView();
            if (!activity.isDestroyed() && decor.isAttachedToWindow()) activity.getWindowManager().removeViewImmediate(decor);
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    protected DetailActivity openDetail(String type, int id) {
        DetailActivity page = open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("type", type).putExtra("id", id));
        waitFor(() -> page.chapterList != null);
        return page;
    }

    /** Runs the main looper until the condition holds: answers arrive from network threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** Runs the main looper for the given real time, e.g. for Rx timers on other threads. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down (refresh) or up (load more) as a user does; the request is then under way. */
    protected static void pull(SmartRefreshLayout list, boolean down) {
        if (down) list.autoRefresh();
        else list.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits until the list's refresh or load-more has finished and its header or footer is back. */
    protected static void waitForSettled(SmartRefreshLayout list) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getState() == RefreshState.None;
        });
    }

    /** Pulls up for more while the call fails, then again once back online: the arguments of that second call. */
    protected static Object[] loadMoreAfterAFailure(SmartRefreshLayout list, String call) {
        offline.add(call);
        pull(list, false);
        waitForSettled(list);
        offline.remove(call);
        pull(list, false);
        return lastCall.get(call);
    }

    /** The latest toast's text: ToastUtils puts it in a view of its own, a plain Toast.makeText keeps it. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The first TextView under root showing exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return withText(activity.findViewById(android.R.id.content), text) != null;
    }

    /** Every text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (view instanceof TextView) list.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return list;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The popup of this type that the XPopup stand-in laid over the screen, or null. */
    protected static <T> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    /** ExoPlayer's download manager waits for a validated internet connection, as a phone has. */
    protected static void validatedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The picture picker answers with the file as it does from Android 10 on: a content:// uri, the file beside it. */
    protected static void picked(Activity screen, Intent picker, File file) {
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/61");
        media.setRealPath(file.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Logs a phone in through the server's SMS code, saving the login as CheckSmsActivity does. */
    protected static void loginAs(String phone) {
        SendSms sent = Http.create().getRequest().sendSms(phone, "login")
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        CheckSms checked = Http.create().getRequest().check(String.valueOf(sent.getId()), server.smsCode(phone), "")
                .compose(ResponseTransformer.handleResult()).blockingFirst();
        SPHelper.saveToken(checked.getToken());
        SPHelper.saveAccountInfo(checked.getAccount());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
