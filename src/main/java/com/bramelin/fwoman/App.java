/*
 * Sets up process-wide services once per process. The static block registers default
 * pull-to-refresh header and footer builders for every SmartRefreshLayout. onCreate then stores
 * the application context, adds a logger adapter, and initialises push, analytics, the music
 * player, LoadSir page callbacks, the greenDAO database, the IWXAPI client and OkGo, in that
 * order. Other code reaches the results through the static fields sContext and mWxApi and through
 * getInstance().getDaoSession(). These hold null until onCreate has assigned them.
 */
package com.bramelin.fwoman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.bramelin.fwoman.bean.db.DaoMaster;
import com.bramelin.fwoman.bean.db.DaoSession;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.callback.LoadingCallback;
import com.bramelin.fwoman.callback.NoLoginCallback;
import com.bramelin.fwoman.musicplayer.manager.MediaSessionConnection;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.musicplayer.notification.NotificationConstructor;
import com.bramelin.fwoman.musicplayer.playback.download.ExoDownload;
import com.bramelin.fwoman.utils.GreenDaoDbOpenHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.greendao.query.QueryBuilder;

public class App extends MultiDexApplication {

    /**
     * App id passed both to createWXAPI and to every registerApp call, so the two calls always use
     * the same id.
     */
    public static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";
    public static Context sContext;
    public static IWXAPI mWxApi;
    /**
     * Single session created by initDb; getDaoSession returns null until initDb has run.
     */
    private DaoSession daoSession;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs once when App is loaded, before onCreate. Every refresh layout that has no
            // header or footer of its own gets a Classics one whose spinner translates with the
            // content.
            return new ClassicsHeader(context)
                    .setSpinnerStyle(SpinnerStyle.Translate);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before any init step, so code reached from the later steps can already use
        // sContext or getInstance.
        sContext = getApplicationContext();

        Logger.addLogAdapter(new AndroidLogAdapter());

        jpush();

        UMeng();

        initMusic();

        initDefaultPage();

        initDb();

        initWechat();

        OkGo.getInstance().init(this);

    }

    public void jpush() {
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
    }

    public void UMeng() {
        String appKey = "YOUR_UMENG_APP_KEY";
        UMConfigure.init(this, appKey, "release", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        // AUTO mode lets the analytics SDK record page views by itself rather than through manual
        // page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initWechat() {
        mWxApi = WXAPIFactory.createWXAPI(this, WEIXIN_APPID, false);
        // Registers once at startup and again whenever the refresh broadcast below arrives. The
        // receiver is registered on the Application, so it stays registered for the life of the
        // process.
        mWxApi.registerApp(WEIXIN_APPID);
        // 将该app注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) { // 将该app注册到微信
                if (mWxApi != null) {
                    mWxApi.registerApp(WEIXIN_APPID);
                }
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void initMusic() {
        MusicManager.initMusicManager(this);

        // 连接播放器，用于在ACTIVITY与后台服务中传递数据
        MediaSessionConnection.getInstance().connect();

        // Tapping the player notification opens the class named by this string: the app's package
        // name plus .activity.book.DetailActivity. The activity must therefore stay at that path.
        NotificationConstructor createNotification = new NotificationConstructor.Builder()
                .setTargetClass(AppUtils.getAppPackageName() + ".activity.book.DetailActivity")
                .bulid();

        //最顶级的通知栏
        MusicManager.getInstance().setNotificationConstructor(createNotification);

        ExoDownload.getInstance().setOpenCache(false);
        ExoDownload.getInstance().setShowNotificationWhenDownload(false);
    }

    private void initDefaultPage() {
        // Registers the three page states that LoadSir-managed screens can switch to; a state not
        // listed here cannot be shown through LoadSir.
        LoadSir.beginBuilder()
                .addCallback(new EmptyCallback())
                .addCallback(new NoLoginCallback())
                .addCallback(new LoadingCallback())
                .commit();
    }

    private void initDb() {
        GreenDaoDbOpenHelper helper = new GreenDaoDbOpenHelper(this, "fwoman.db", null);
        // getWritableDatabase opens or creates fwoman.db synchronously on the calling thread
        // during startup. SQL and bound-value logging of greenDAO queries is then switched off
        // globally.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static App getInstance() {
        // Casts the stored application context, which is the Application object itself. Returns
        // null if onCreate has not yet run.
        return (App) sContext;
    }

}
