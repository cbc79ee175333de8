/*
 * Hosts the two bottom tabs and a mini player bar. initViews adds the home fragment, requests
 * permissions, hooks a progress task and a player listener to MusicManager, resumes downloads and
 * handles any deep link. initData then fills the mini player from the current song, the last saved
 * song or a recommended book fetched from the server, and checks the server config for a newer
 * version. The listener and the timed runnable keep the spinning cover, the play overlay and the
 * progress bar in step with the player until onDestroy detaches both. Deep links that arrive later
 * come through onNewIntent to the same fromScheme path.
 */
package com.bramelin.fwoman.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.activity.other.QrCodeActivity;
import com.bramelin.fwoman.bean.resp.BookRecommend;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.bean.resp.Redeem;
import com.bramelin.fwoman.bean.resp.SchemeUrl;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.db.HistoryPlayDbHelper;
import com.bramelin.fwoman.fragment.home.AccountInfoFragment;
import com.bramelin.fwoman.fragment.home.HomeFragment;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.musicplayer.manager.OnPlayerEventListener;
import com.bramelin.fwoman.musicplayer.model.SongInfo;
import com.bramelin.fwoman.musicplayer.utils.TimerTaskManager;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.NotificationsUtils;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.NewVersionPopup;
import com.bramelin.fwoman.view.ScanResultPopup;
import com.bramelin.fwoman.view.ShadowImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivity extends BaseActivity {

    /**
     * Tab fragments by index: 0 is home, 1 is account. currentIndex starts at 0, matching the
     * fragment that initViews adds first.
     */
    Fragment[] mFragments;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.iv_play_icon)
    ShadowImageView ivPlayIcon;
    @BindView(R.id.iv_play_control)
    ImageView ivPlayControl;
    @BindView(R.id.rl_play_control)
    RelativeLayout rlPlayControl;

    /**
     * Runs the progress runnable repeatedly while started. It starts on player start or when
     * initData finds playback running, and stops on pause, stop or completion.
     */
    private TimerTaskManager mTimerTask;
    private int currentIndex;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Last recommendation from the server, read by playControlClick when nothing is playing and no
     * last song is saved. It stays null until getRecommendBook succeeds, and that request is made
     * only when no last song exists.
     */
    private BookRecommend bookRecommend;

    /**
     * Added to the player in initViews and removed in onDestroy.
     */
    private final PlayerEventListener playerEventListener = new PlayerEventListener();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {

        cancelFullScreen();

        // Only the home fragment is added now; the account fragment is added on its first
        // selection in setIndexSelected.
        mFragments = new Fragment[]{new HomeFragment(),new AccountInfoFragment()};

        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, mFragments[0])
                .commit();

        fixOppoError();
        initPermission();

        mTimerTask = new TimerTaskManager();
        // runnable is a field initialiser, so it already exists when this line runs.
        mTimerTask.setUpdateProgressTask(runnable);
        MusicManager.getInstance().addPlayerEventListener(playerEventListener);

        // Gives the home tab its selected icon, matching the starting currentIndex of 0.
        ViewUtil.setBoundsImage(this, tvHome, R.drawable.ic_bottom_home1, ViewUtil.TOP);

        DownloadHelper.getInstance().resumeAllTask();

        // Handles a deep link that launched this activity.
        fromScheme();

    }

    @Override
    protected void initData() {

        // When playback is already running, the play overlay is hidden and progress ticks begin at
        // once, without waiting for the next onPlayerStart.
        if( MusicManager.getInstance().isPlaying()){
            ivPlayControl.setVisibility(View.GONE);

            SongInfo songInfo = MusicManager.getInstance().getNowPlayingSongInfo();
            GlideApp.with(context).load(songInfo.getAlbumCover())
                    .placeholder(R.drawable.app_icon_round)
                    .transform(new CircleCrop())
                    .into(ivPlayIcon);

            mTimerTask.startToUpdateProgress();
            ivPlayIcon.startRotateAnimation();
        }


        // A saved last song only supplies the cover here. The server recommendation is fetched
        // only when no last song is saved.
        SongInfo lastSongInfo = SPHelper.getLastSongInfo();
        if (lastSongInfo == null) {
            getRecommendBook();
        } else {
            GlideApp.with(getApplication()).load(lastSongInfo.getAlbumCover())
                    .placeholder(R.drawable.app_icon_round)
                    .transform(new CircleCrop())
                    .into(ivPlayIcon);
        }

        getConfigs();

    }

    private void getRecommendBook() {
        Http.create().getRequest()
                .bookRecommend().compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookRecommend -> {

                    this.bookRecommend = bookRecommend;
                    // The book is saved even while music plays; only the cover and progress update
                    // below wait until nothing is playing.
                    SPHelper.saveBookItem(bookRecommend.getBook());

                    if (!MusicManager.getInstance().isPlaying() && bookRecommend.getBook() != null) {

                        GlideApp.with(context).load(bookRecommend.getBook().getCover())
                                .placeholder(R.drawable.app_icon_round)
                                .transform(new CircleCrop())
                                .into(ivPlayIcon);

                        Chapter chapter = bookRecommend.getBook().getChapter();

                        if (chapter != null) {
                            // Saved position for this chapter's audio, taken from play history;
                            // the bar uses the chapter's audio_duration as its maximum. The long
                            // position is cast to int for the bar.
                            long progress = HistoryPlayDbHelper.getInstance().getPlayProgress(chapter.getAudio());
                            progressBar.setMax(chapter.getAudio_duration());
                            progressBar.setProgress((int) progress);
                        }
                    }


                }, throwable -> {
                    //出错
                    NetUtil.showErrorMessage(throwable);

                }, () -> {

                });

    }

    private void getConfigs() {
        Http.create().getRequest().getConfigs()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    //发起请求成功回调

                    SPHelper.saveConfig(data);

                    //检查版本升级
                    int versionCode = AppUtils.getAppVersionCode();
                    // Example: installed code 12 and server code 12 end here; a server code of 13
                    // goes on to the prompt.
                    if (versionCode >= data.getAndroid_version_code()) {
                        return;
                    }


                    // A value of "1" shows the popup with touch-outside and back dismissal both
                    // disabled. Any other value shows an ordinary dismissible popup, subject to
                    // the one-day rule below.
                    if (StringUtils.equals(data.getAndroid_version_force_update(), "1")) {
                        //需要更新
                        new XPopup.Builder(context)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(new NewVersionPopup(context))
                                .show();
                    } else {
                        long update_remind = SPStaticUtils.getLong("update_remind");
                        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day. The optional prompt shows
                        // only when more than that has passed since the time stored under
                        // update_remind. Example: a stored 1,000 and a current 86,401,001 differ
                        // by 86,400,001, so the popup shows.
                        if (System.currentTimeMillis() - update_remind > 1000 * 60 * 60 * 24) {
                            //判断是否弹出弹框
                            new XPopup.Builder(context)
                                    .asCustom(new NewVersionPopup(context))
                                    .show();
                        }
                    }


                }, throwable -> {
                    //出错
                    NetUtil.showErrorMessage(throwable);

                }, () -> {
                    //请求完成回调,可无此代码
                });
    }

    @OnClick(R.id.tv_home)
    public void homeClick() {
        setIndexSelected(0);
    }

    @OnClick(R.id.tv_person)
    public void personClick() {
        setIndexSelected(1);
    }

    /**
     * 设置将要显示的Fragment
     *
     * @param index
     */
    private void setIndexSelected(int index) {
        // Repeated taps on the current tab do nothing, so no transaction is built.
        if (currentIndex == index) {
            return;
        }

        // The drawables ending in 1 mark the selected tab and those ending in 2 the other tab.
        switch (index) {
            case 0:
                ViewUtil.setBoundsImage(this, tvHome, R.drawable.ic_bottom_home1, ViewUtil.TOP);
                ViewUtil.setBoundsImage(this, tvPerson, R.drawable.ic_bottom_my2, ViewUtil.TOP);
                break;
            case 1:
                ViewUtil.setBoundsImage(this, tvHome, R.drawable.ic_bottom_home2, ViewUtil.TOP);
                ViewUtil.setBoundsImage(this, tvPerson, R.drawable.ic_bottom_my1, ViewUtil.TOP);
                break;
        }

        // Fragments are hidden and shown rather than replaced, so each keeps its views and state
        // between switches. Example: the first switch from 0 to 1 hides HomeFragment and adds
        // AccountInfoFragment; later switches only toggle visibility.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        //隐藏当前的Fragment
        ft.hide(mFragments[currentIndex]);

        if (!mFragments[index].isAdded()) {
            ft.add(R.id.main_content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }

        ft.commit();
        // Updated after commit, so the next call hides the fragment now on screen.
        currentIndex = index;

    }

    private void initPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // The storage permission result is ignored; nothing here waits for the grant.
        rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE" , "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(aBoolean -> {
                });

        JPushInterface.requestPermission(context);
        NotificationsUtils.checkNotificationEnabled();
    }

    /**
     * Looks up the FinalizerWatchdogDaemon singleton by reflection and calls the stop method
     * declared on its superclass, so the finalizer watchdog stops for this process. Any failure,
     * such as a missing class or field on a given Android version, is caught and only printed.
     */
    public void fixOppoError() {
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object watchdog = field.get(null);
            method.invoke(watchdog);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_play_control)
    public void playControlClick() {

        // The tap depends on player state. While playing it opens the current item's detail page,
        // and while paused it resumes. Otherwise it opens the last saved song or, failing that,
        // the recommended book, and with none of these it does nothing.
        if( MusicManager.getInstance().isPlaying() ){
            SongInfo mSongInfo = MusicManager.getInstance().getNowPlayingSongInfo();
            goToDetail(mSongInfo);
        }else if( MusicManager.getInstance().isPaused() ){
            MusicManager.getInstance().playMusic();
        }else{
            SongInfo lastInfo = SPHelper.getLastSongInfo();

            if( lastInfo != null ){
                goToDetail(lastInfo);
            }else{
                //跳转最新书籍详情播放
                if( bookRecommend != null && bookRecommend.getBook() != null ){
                    new ArrayList<>().add(bookRecommend.getBook());

                    GoToActivityUtils.toDetail(bookRecommend.getBook().getId(),"book");
                }
            }


        }

    }

    private void goToDetail( SongInfo mSongInfo ){
        // For type "book" the detail id comes from artistId, otherwise from songId. Type must be
        // non-null and the id a numeric string, or Integer.valueOf throws NumberFormatException.
        // Example: type "book" with artistId "42" opens detail 42 with type "book".
        GoToActivityUtils.toDetail(mSongInfo.getType().equals("book") ? Integer.valueOf(mSongInfo.getArtistId()) : Integer.valueOf(mSongInfo.getSongId()),
                mSongInfo.getType());
    }

    //播放进度监听器
    Runnable runnable = () -> {
        // Runs on every timer tick.
        long currentPosition = MusicManager.getInstance().getPlayingPosition();
        long totalDuration = MusicManager.getInstance().getDuration();

        int max = progressBar.getMax();
        // Resets the maximum only when the duration changed, such as after a track switch; both
        // long values are cast to int. Example: a max of 0 and a duration of 180000 give a max of
        // 180000 before the position is set.
        if (max != totalDuration) {
            progressBar.setMax((int) totalDuration);
        }

        progressBar.setProgress((int) currentPosition);
    };

    /**
     * singleTask: a link sent while this screen runs arrives here, not in initViews.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // fromScheme reads getIntent(), so without setIntent the old link would be handled again.
        setIntent(intent);
        fromScheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            // Removes the task and stops ticks, so the runnable, which touches this activity's
            // views, does not run after destruction.
            mTimerTask.removeUpdateProgressTask();
            mTimerTask.stopToUpdateProgress();
        }
        MusicManager.getInstance().removePlayerEventListener(playerEventListener);

        // A paused track is stopped when this screen goes away; a playing one keeps playing.
        if (MusicManager.getInstance().isPaused()) {
            MusicManager.getInstance().stopMusic();
        }

    }

    /**
     * Keeps the mini player in step with MusicManager events. Switch, buffering and error events
     * are ignored here.
     */
    public class PlayerEventListener implements OnPlayerEventListener {
        @Override
        public void onMusicSwitch(SongInfo songInfo) {

        }

        @Override
        public void onPlayerStart() {
            mTimerTask.startToUpdateProgress();

            ivPlayIcon.resumeRotateAnimation();
            ivPlayControl.setVisibility(View.GONE);

            //给播放图片设置图片
            SongInfo songInfo = MusicManager.getInstance().getNowPlayingSongInfo();
            // getApplication ties this image load to the application rather than to this activity.
            GlideApp.with(getApplication()).load(songInfo.getAlbumCover())
                    .placeholder(R.drawable.app_icon_round)
                    .transform(new CircleCrop())
                    .into(ivPlayIcon);
        }

        @Override
        public void onPlayerPause() {
            mTimerTask.stopToUpdateProgress();
            ivPlayIcon.pauseRotateAnimation();
            ivPlayControl.setVisibility(View.VISIBLE);
            // bringToFront keeps the play icon drawn above the spinning cover inside the
            // RelativeLayout.
            ivPlayControl.bringToFront();
        }

        @Override
        public void onPlayerStop() {
            // Stop shows the same state as pause: ticks stopped, rotation paused and the play icon
            // visible.
            onPlayerPause();
        }

        @Override
        public void onPlayCompletion(SongInfo songInfo) {
            onPlayerPause();
            // Completion also empties the bar.
            progressBar.setProgress(0);
        }

        @Override
        public void onBuffering() {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only QR results that carry data are handled. A missing code extra defaults to 200, and
        // message and qrCode may be null.
        if (requestCode == QrCodeActivity.QR_CODE_REQUEST && data != null) {
            Redeem redeem = new Redeem();
            redeem.setResultCode(data.getIntExtra("code", 200));
            redeem.setMessage(data.getStringExtra("message"));
            redeem.setQrCode(data.getStringExtra("qrCode"));

            new XPopup.Builder(context)
                    .asCustom(new ScanResultPopup(context, redeem))
                    .show();
        }
    }

    private void removeBadge() {
        // Runs on every resume, clearing the launcher badge and resetting the stored badge_num
        // count to 0.
        ShortcutBadger.removeCount(context);
        SPStaticUtils.put("badge_num", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        removeBadge();

    }

    private void fromScheme() {

        Uri mUri = getIntent().getData();

        if (mUri != null) {
            // Logs the raw query at error level.
            Logger.e("query_" + mUri.getQuery());
            SchemeUrl schemeUrl = new SchemeUrl();
            // Example: a link with query id=12&view=book passes id 12 and view "book" to
            // toActivityWithScheme and leaves url, type and hide_title unset.
            String id = mUri.getQueryParameter("id");
            // Each parameter is set only if it is non-empty. An id or hide_title that is not a
            // number is left unset too.
            if (!StringUtils.isEmpty(id)) {
                try {
                    schemeUrl.setId(Integer.valueOf(id));
                } catch (NumberFormatException ignored) {
                }
            }

            String view = mUri.getQueryParameter("view");
            if (!StringUtils.isEmpty(view)) {
                schemeUrl.setView(view);
            }

            String url = mUri.getQueryParameter("url");
            if (!StringUtils.isEmpty(url)) {
                schemeUrl.setUrl(url);
            }

            String type = mUri.getQueryParameter("type");
            if (!StringUtils.isEmpty(type)) {
                schemeUrl.setType(type);
            }

            String hide_title = mUri.getQueryParameter("hide_title");
            if (!StringUtils.isEmpty(hide_title)) {
                try {
                    schemeUrl.setHide_title(Integer.parseInt(hide_title));
                } catch (NumberFormatException ignored) {
                }
            }

            // Called even when no parameter was set, with an empty SchemeUrl.
            GoToActivityUtils.toActivityWithScheme(schemeUrl);
        }
    }
}
