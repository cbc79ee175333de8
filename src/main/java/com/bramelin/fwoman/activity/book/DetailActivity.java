/*
 * Shows the detail screen for a book or a lesson. After a login check it fetches the detail and
 * then a chapter list, builds the audio and video tabs, shows a purchase or VIP banner, and keeps
 * the comment, collect and admire counters in step with server replies. Event bus events reopen
 * the page when playback moves to another album, raise a buy popup when free audio ends, and
 * record a purchase. A pending purchase flag is checked on each resume, where the order is queried
 * and a success popup reopens the page. Lifecycle callbacks keep a pause flag and a foreground
 * flag that decide when popups appear.
 */
package com.bramelin.fwoman.activity.book;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.account.OpenVipActivity;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.TabLayoutPagerAdapter;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.callback.NoLoginCallback;
import com.bramelin.fwoman.events.BuyEvent;
import com.bramelin.fwoman.events.CommentEvent;
import com.bramelin.fwoman.events.LoginEvent;
import com.bramelin.fwoman.events.MusicChangeEvent;
import com.bramelin.fwoman.events.MusicFreeFinishEvent;
import com.bramelin.fwoman.fragment.book.AudioFragment;
import com.bramelin.fwoman.fragment.book.VideoFragment;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetContans;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.net.exception.ApiException;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.BuyBookPopupView;
import com.bramelin.fwoman.view.PayResultPopup;
import com.bramelin.fwoman.view.SharePopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//书籍/课程详情页
public class DetailActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Only "book" takes the book branches; any other value, including "lesson", takes the lesson
     * branches in loading, VIP display, comments and music events.
     */
    public String type;//book/lesson
    /**
     * Album id from the intent, 0 when the extra is missing; the MusicChangeEvent handler
     * overwrites it before reopening the page for another album.
     */
    public int id;
    LoadService loadService;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Assigned inside the network flatMap on an io thread, before init() runs on the main thread;
     * until then it is null.
     */
    public Detail detail;
    /**
     * For lessons this holds the lesson's full chapter list; for books it holds chapters from
     * browsing history, possibly led by the detail's own chapter.
     */
    public List<Chapter> chapterList;

    @BindView(R.id.tv_vip_btn_2)
    TextView tvVipBtn2;
    @BindView(R.id.tv_vip_btn_1)
    TextView tvVipBtn1;
    @BindView(R.id.tv_vip_tip)
    TextView tvVipTip;
    @BindView(R.id.rl_vip_tip)
    RelativeLayout rlVipTip;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_admire)
    TextView tvAdmire;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Replaced with a new list on each initFragment call rather than appended to.
     */
    List<Fragment> fragments = new ArrayList<>();
    public String musicLanguageType = "chinese";//音频播放时的语言，默认中文
    public boolean playNow = false;//立即播放音频

    /**
     * True between onPause and onResume; the free-playback-finished handler uses it to defer the
     * buy popup until the page is visible again.
     */
    boolean pause = false;
    /**
     * Set only when free playback ends while paused; onResume consumes it once and clears it.
     */
    boolean free_audio_finish = false;
    /**
     * Set by a successful BuyEvent; queryBuyResult and showBuyResult clear it, so each purchase
     * yields at most one result popup.
     */
    boolean showBuyResult = false;//等待查询购买结果
    /**
     * Tracks the whole app's foreground or background state through the AppUtils listener, not
     * this activity's own pause state.
     */
    public boolean inBackService = false;//当前是否进入后台服务中

    AudioFragment audioFragment;
    VideoFragment videoFragment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onResume() {
        // Order matters: the no-login placeholder is shown first, then any deferred buy popup,
        // then the pending order is checked.
        super.onResume();
        if (!SPHelper.isLogin()){
            loadService.showCallback(NoLoginCallback.class);
        }
        pause = false;
        if (free_audio_finish){//自由播放音频结束，拉起支付弹框
            showBuy();
            free_audio_finish = false;
        }
        // Does nothing unless a BuyEvent left showBuyResult set, such as a payment made in another
        // app that returns here.
        queryBuyResult();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video player when the page leaves the foreground, so video does not keep
        // playing behind other screens.
        Jzvd.releaseAllVideos();
        pause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register calls in initViews and registerAppStatusChange, so destroyed
        // pages receive no more events or status callbacks.
        EventBus.getDefault().unregister(this);
        AppUtils.unregisterAppStatusChangedListener(appStatusChangedListener);
    }

    //Fragment重建处理
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Passes an empty Bundle instead of outState, so the fragment manager's state is not kept
        // and the pager fragments are not restored on re-creation; initFragment builds fresh ones
        // after the data reloads.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {//处理视频全屏
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initViews() {
        setTitle("听书");
        // These extras decide which endpoint initData calls and which album id is requested.
        type = getIntent().getStringExtra("type");
        id = getIntent().getIntExtra("id", 0);
        playNow = getIntent().getBooleanExtra("playNow",false);
        // Registered before any request starts, so events posted while loading are still received.
        EventBus.getDefault().register(this);
        // LoadSir wraps rlContent. initFragment's showSuccess reveals the real content, and
        // onResume swaps in the no-login placeholder when logged out.
        loadService = LoadSir.getDefault().register(rlContent);

        // The share lambda reads detail when tapped, not when registered, so it shares whatever
        // detail has loaded by then.
        setNavRightImg(R.drawable.ic_play_share, view -> new XPopup.Builder(context).asCustom(new SharePopup(context, detail)).show());
        registerAppStatusChange();
    }

    @Override
    public void initData() {
        // When logged out, only the login screen is opened and nothing is fetched; the LoginEvent
        // handler reopens this page once login succeeds.
        if (!SPHelper.isLogin()){
            ActivityUtils.startActivity(LoginActivity.class);
        }else {
            // The dialog is closed in both the success and the error branch of each loader.
            showDialog();
            if (type.equals("book")) {
                initBookDetail();
            } else {
                initLessonDetail();
            }
        }
    }

    private void initLessonDetail() {
        // Fetches the lesson detail, unwraps it with handleResult, stores it in flatMap, then
        // requests chapters page 1 with size 1000; the list is delivered on the main thread.
        Http.create().getRequest().chapterDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .flatMap(detail -> {
                    detail.setType("lesson");
                    this.detail = detail;
                    return Http.create().getRequest().chapterList(this.detail.getId(), 1, 1000);
                })
                .compose(ResponseTransformer.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Each chapter is tagged as a lesson and given the lesson's title and cover as
                    // its parent.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setType("lesson");
                        list.get(i).setParent_title(detail.getTitle());
                        list.get(i).setParent_cover(detail.getCover());
                    }
                    // The chapter count comes from the returned list, for example 12 chapters
                    // gives 12, capped by the 1000-item page requested.
                    detail.setChapter_num(list.size());
                    chapterList = list;
                    init();
                    cancelDialog();
                }, e -> {
                    NetUtil.showErrorMessage(e);
                    cancelDialog();
                });
    }

    private void initBookDetail() {
        // Same shape as the lesson loader, but the second request fetches up to 100 "book"
        // browsing-history records instead of this book's chapters.
        Http.create().getRequest().bookDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .flatMap(detail -> {
                    detail.setType("book");
                    this.detail = detail;
                    return Http.create().getRequest().historyList(page, 100, "book");
                })
                .compose(ResponseTransformer.handleResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    List<Chapter> chapters = new ArrayList<>();
                    boolean hasBook = false;

                    // Each history record that carries a chapter becomes a chapter tagged with
                    // that record's book title, cover, bought flag, history id and author name.
                    for (Book book : list) {//浏览记录中带章节对象的书加入列表
                        Chapter chapter = book.getChapter();
                        if (chapter == null) {//该浏览记录没有book的章节记录
                            continue;
                        } else {
                            chapter.setType("book");
                            chapter.setTitle(book.getTitle());
                            chapter.setParent_cover(book.getCover());
                            chapter.setParent_title(book.getTitle());
                            chapter.setBought(book.isBought());
                            chapter.setHistory_id(book.getHistory().getId());
                            chapter.setAuthorName(book.getAuthor().getName());
                        }
                        chapters.add(chapter);

                        // hasBook becomes true when any history record with a chapter belongs to
                        // the book on screen.
                        if (book.getId() == detail.getId()) {
                            hasBook = true;//该详情的浏览记录有章节对象
                        }
                    }

                    // Example: history has chapters for books 5 and 9 and the detail is book 7, so
                    // book 7's own chapter, if present, is inserted at index 0; if the detail were
                    // book 9, the list keeps its returned order.
                    if (!hasBook) {//没有浏览记录，把详情自带的章节放在首位
                        Chapter chapter = detail.getChapter();
                        if (chapter != null) {
                            chapter.setBought(detail.isBought());
                            chapter.setAuthorName(detail.getAuthor().getName());
                            chapter.setParent_cover(detail.getCover());
                            chapter.setParent_title(detail.getTitle());
                            chapter.setType("book");
                            chapters.add(0, chapter);
                        }
                    }

                    chapterList = chapters;
                    init();
                    cancelDialog();
                }, e -> {
                    NetUtil.showErrorMessage(e);
                    cancelDialog();
                });
    }

    //初始化Fragment
    public void init() {
        // Counters are filled from the loaded detail, and the filled collect and praise icons are
        // shown when the user has already collected or admired.
        initFragment();
        initVipInfo();
        ViewUtil.setTextViewInfo(tvComment, String.valueOf(detail.getComment_count()));
        ViewUtil.setTextViewInfo(tvCollect, String.valueOf(detail.getCollect_count()));
        ViewUtil.setTextViewInfo(tvAdmire, String.valueOf(detail.getAdmire_count()));
        if (detail.getCollect() != null) {
            ViewUtil.setBoundsImage(context, tvCollect, R.drawable.ic_play_collection2, ViewUtil.TOP);
        }
        if (detail.isAdmire()) {
            ViewUtil.setBoundsImage(context, tvAdmire, R.drawable.ic_play_praise2, ViewUtil.TOP);
        }
    }

    public void initFragment() {
        setTitleText(detail.getTitle());

        ViewUtil.clearViewPageCache(viewPager, getSupportFragmentManager());
        // Titles pair with the fragments list by index: 0 is audio, 1 is video.
        String[] mTitles = {"音频", "视频"};
        audioFragment = AudioFragment.newInstance(type);
        videoFragment = new VideoFragment();

        fragments = new ArrayList<>();
        fragments.add(audioFragment);
        fragments.add(videoFragment);
        TabLayoutPagerAdapter pagerAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(this);
        // Replaces whatever LoadSir callback was showing with the real content.
        loadService.showSuccess();
    }

    //显示vip功能
    public void initVipInfo() {
        Account account = SPHelper.getAccountInfo();
        // The banner is hidden first and shown again only for content that has not been bought.
        rlVipTip.setVisibility(View.GONE);
        // Books show the banner only when not bought and the account's vip is not 1, with buy and
        // open-VIP buttons; lessons show it whenever not bought, with only the subscribe button.
        if (type.equals("book")) {
            if (!detail.isBought()) {//如果没有购买该专辑
                if (account.getVip() != 1) {//没有vip
                    rlVipTip.setVisibility(View.VISIBLE);
                    tvVipTip.setText("开通VIP可订阅所有书籍");
                    tvVipBtn1.setText("购买书籍");
                    tvVipBtn1.setVisibility(View.VISIBLE);
                    tvVipBtn2.setText("开通VIP");
                    tvVipBtn2.setVisibility(View.VISIBLE);

                    tvVipBtn1.setOnClickListener(v -> {
                        new XPopup.Builder(context).autoOpenSoftInput(true).asCustom(new BuyBookPopupView(context, detail)).show();
                    });
                    tvVipBtn2.setOnClickListener(v -> {
                        GoToActivityUtils.toActivityCheckLogin(OpenVipActivity.class);
                    });
                }
            }
        } else {
            if (!detail.isBought()) {
                rlVipTip.setVisibility(View.VISIBLE);
                tvVipTip.setText("尚未订阅此课程");
                tvVipBtn2.setText("立即订阅");
                tvVipBtn2.setVisibility(View.VISIBLE);
                tvVipBtn1.setVisibility(View.GONE);
                tvVipBtn2.setOnClickListener(v -> new XPopup.Builder(context).moveUpToKeyboard(false).asCustom(new BuyBookPopupView(context, detail)).show());
            }
        }
    }

    //自由播放结束拉起支付弹框
    public void showBuy() {
        new XPopup.Builder(context).asCustom(new BuyBookPopupView(context, detail)).show();
    }

    @OnClick(R.id.tv_comment)
    public void commentClick() {
        Bundle bundle = new Bundle();
        // Book comments are keyed by the detail id and type "book"; lesson comments use type
        // "chapter" with the id of the detail's chapter.
        if (type.equals("book")) {
            bundle.putInt("id", detail.getId());
            bundle.putString("type", type);
        }else {
            bundle.putString("type", "chapter");
            bundle.putInt("id", detail.getChapter().getId());
        }
        // The current count goes along to CommentActivity; new comments come back here as
        // CommentEvent.
        bundle.putInt("comment_count", detail.getComment_count());
        ActivityUtils.startActivity(bundle, CommentActivity.class);
    }

    @OnClick(R.id.tv_admire)
    public void admireClick(){
        // An existing admire ends here with no request, so the button never removes an admire.
        if (detail.isAdmire()){
            return;
        }
        // On success the local count is raised by one instead of refetched, for example 41 becomes
        // 42, and the filled icon is shown.
        Http.create().getRequest().admire(detail.getId(),type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data->{
            detail.setAdmire(true);
            detail.setAdmire_count(detail.getAdmire_count()+1);
            ViewUtil.setBoundsImage(context, tvAdmire, R.drawable.ic_play_praise2, ViewUtil.TOP);
            ViewUtil.setTextViewInfo(tvAdmire, String.valueOf(detail.getAdmire_count()));
            ToastUtils.showShort("点赞成功");
        }, e -> {
            NetUtil.showErrorMessage(e);
        }, () -> {

        });
    }

    @OnClick(R.id.tv_collect)
    public void collectClick() {
        // A null collect record means not collected, so this adds one; otherwise it cancels using
        // the stored record's id.
        if (detail.getCollect() == null) {
            Http.create().getRequest().collectAdd(detail.getId(), type)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(collectInfo -> {
                        // The server's collect record is kept so a later cancel has its id.
                        detail.setCollect(collectInfo);
                        detail.setCollect_count(detail.getCollect_count()+1);
                        ViewUtil.setBoundsImage(context, tvCollect, R.drawable.ic_play_collection2, ViewUtil.TOP);
                        ViewUtil.setTextViewInfo(tvCollect, String.valueOf(detail.getCollect_count()));
                        ToastUtils.showShort("收藏成功");
                    }, e -> {
                        checkError(e);
                    }, () -> {

                    });
        } else {
            Http.create().getRequest().collectCancel(detail.getCollect().getId())
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(s -> {
                        detail.setCollect(null);
                        detail.setCollect_count(detail.getCollect_count() - 1);
                        ViewUtil.setBoundsImage(context, tvCollect, R.drawable.ic_play_collection1, ViewUtil.TOP);
                        ViewUtil.setTextViewInfo(tvCollect, String.valueOf(detail.getCollect_count()));
                        ToastUtils.showShort("取消收藏成功");
                    }, e -> {
                        checkError(e);
                    }, () -> {

                    });
        }
    }

    /**
     * Uses the ApiException code to tell a withdrawn resource apart from other failures.
     */
    private void checkError(Throwable e) {
        ApiException exception = (ApiException) e;
        //资源已下架时提示并关闭页面
        if (exception.getCode() == NetContans.BOOK_INVALID){
            // The confirm dialog cannot be dismissed by touching outside, and confirming it
            // finishes this page.
            new XPopup.Builder(context).dismissOnTouchOutside(false).asConfirm("提示","本资源已下架",()->finish(),null,false)
                    .show();
        }else {
            NetUtil.showErrorMessage(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Logout events are ignored; on login the page is reopened with the same id and type and
        // this instance finishes, so the new one loads as a logged-in user.
        if (!event.isLogin())//必须登录操作
            return;
        GoToActivityUtils.toDetail(id, type);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BuyEvent event) {
        // Only purchases from the book or lesson pages count; pay channel 1 shows the result at
        // once, while other channels wait for onResume to query the order.
        if (event.isBuy()) {
            if (event.getPage().equals("book") || event.getPage().equals("lesson")) {
                showBuyResult = true;
                if (event.getPayChannel() == 1){//该支付渠道直接显示结果
                    showBuyResult();
                }
            }
        }
    }

    /**
     * 显示购买结果
     */
    private void showBuyResult(){
        // The flag guard and its reset make the popup appear once; confirming reopens the page
        // with the third argument true and finishes this one, so the bought state reloads.
        if (showBuyResult){
            new XPopup.Builder(context).asCustom(new PayResultPopup(context, "", "购买成功", () -> {
                GoToActivityUtils.toDetail(id, type, true);
                finish();
            })).show();
            showBuyResult = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicChangeEvent event) {
        int bookId;
        // For books the album id comes from the chapter's book_id; for lessons the chapter's own
        // id is compared.
        if (type.equals("book")) {
            bookId = event.getChapter().getBook_id();
        }else {//lesson
            bookId = event.getChapter().getId();
        }
        // Playback moved to another album: id is updated, the audio fragment's listener is
        // removed, and the page reopens for the new album before this one finishes.
        if (bookId != this.id){
            this.id = bookId;
            //切换专辑后重新打开详情页
            audioFragment.removeListener();
            GoToActivityUtils.toDetail(this.id,type,true);
            finish();
            return;
        }

        // Reached only when bookId equals id, since a different id returned above. The audio
        // fragment's play control is called only when the player's current song id ("" before any
        // song) differs from this page's id.
        if (!String.valueOf(this.id).equals(MusicManager.getInstance().getNowPlayingSongId()) && bookId == this.id){//当前专辑点开的
            audioFragment.playControlClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentEvent event) {
        // Each CommentEvent raises the local count by one without refetching.
        detail.setComment_count(detail.getComment_count() + 1);
        ViewUtil.setTextViewInfo(tvComment, String.valueOf(detail.getComment_count()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicFreeFinishEvent event) {//自由播放结束
        if (!pause) {//当前页面活动则显示弹窗
            showBuy();
        } else {//非活动则等返回
            free_audio_finish = true;
        }
    }

    private void queryBuyResult() {
        if (showBuyResult) {
            // The loading popup is attached to the topmost activity, which may not be this one,
            // and is dismissed on both success and error.
            BasePopupView loading = new XPopup.Builder(ActivityUtils.getTopActivity()).asLoading("加载中").show();
            // Looks up the order whose id PayHelper.orderId holds when the page resumes.
            Http.create().getRequest().orderQuery(PayHelper.orderId).compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(status -> {
                        loading.dismiss();
                        // A true status shows the success popup; false shows a failure toast. The
                        // error and completion paths also clear the flag, so each purchase is
                        // queried at most once.
                        if (status.isStatus()) {
                            showBuyResult = true;
                            showBuyResult();
                        } else {
                            ToastUtils.showShort("购买失败");
                            showBuyResult = false;
                        }
                    }, e -> {
                        loading.dismiss();
                        NetUtil.showErrorMessage(e);
                        showBuyResult = false;
                    }, () -> {
                        showBuyResult = false;
                    });
        }
    }

    private Utils.OnAppStatusChangedListener appStatusChangedListener;

    private void registerAppStatusChange(){
        // The listener is kept in a field so onDestroy can unregister this exact instance.
        AppUtils.registerAppStatusChangedListener(appStatusChangedListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                inBackService = false;
            }
            @Override
            public void onBackground(Activity activity) {
                inBackService = true;
            }
        });
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
