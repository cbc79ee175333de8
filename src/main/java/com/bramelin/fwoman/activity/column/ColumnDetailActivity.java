/*
 * Shows one column with its cover, author, chapter count and price, plus two tabs: an HTML
 * introduction and the chapter list. initViews reads the column id from the intent and registers
 * on EventBus, then initData fetches the detail and builds the tabs and the buy bar. The buy
 * button opens a BuyBookPopupView; a later BuyEvent for page "lesson" sets showBuyResult, and
 * either the success popup shows at once (pay channel 1) or onResume queries the order by
 * PayHelper.orderId and shows it only when the server confirms. The showBuyResult flag links the
 * event, the resume and the popup, and is cleared once the popup shows or the query ends.
 */
package com.bramelin.fwoman.activity.column;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.TabLayoutPagerAdapter;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.business.PayHelper;
import com.bramelin.fwoman.events.BuyEvent;
import com.bramelin.fwoman.fragment.other.WebViewFragment;
import com.bramelin.fwoman.fragment.teacher.ChapterListFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.StatusBarUtil;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.BuyBookPopupView;
import com.bramelin.fwoman.view.PayResultPopup;
import com.bramelin.fwoman.view.SharePopup;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专栏详情。可购买
 */
public class ColumnDetailActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_bottom_buy)
    RelativeLayout llBottomBuy;
    @BindView(R.id.tv_chapter_num)
    TextView tvChapterNum;
    /**
     * Column id from the "id" extra, 0 if absent; also used to reopen this screen after a
     * purchase.
     */
    private int id;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_column_detail;
    }

    /**
     * Tab titles in pager order: index 0 for the WebViewFragment, index 1 for the
     * ChapterListFragment added in initData.
     */
    String[] mTitles = {"课程介绍", "课程内容"};
    /**
     * Set only after a non-null response; buyClick and shareClick read it, so they need the detail
     * to have loaded.
     */
    Detail detail;
    List<Fragment> fragments;
    ChapterListFragment chapterListFragment;
    /**
     * The detail request, disposed in onDestroy so its answer no longer reaches a closed screen.
     */
    Disposable detailDisposable;

    @Override
    protected void initViews() {
        setTitle("");
        StatusBarUtil.setStatusBarTransparent(this);
        id = getIntent().getIntExtra("id", 0);
        slidingTabLayout.setOnTabSelectListener(this);
        // Paired with the unregister in onDestroy; onMessageEvent gets BuyEvents only between the
        // two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        showDialog();
        detailDisposable = Http.create().getRequest().columnDetail(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(detail -> {
                    if (null == detail) {
                        ToastUtils.showShort("获取不到数据信息");
                        return;
                    }
                    // The type is fixed to "lesson", the same string onMessageEvent compares
                    // against the event's page.
                    detail.setType("lesson");
                    this.detail = detail;
                    // Cached pager fragments are cleared before new fragments and a new adapter
                    // are made for this detail.
                    ViewUtil.clearViewPageCache(viewPager, getSupportFragmentManager());
                    GlideApp.with(context).load(detail.getCover()).into(ivCover);
                    GlideApp.with(context).load(detail.getAuthor().getAvatar()).transform(new CircleCrop()).into(ivAvatar);
                    ViewUtil.setTextViewInfo(tvDesc, detail.getAuthor().getIntro());
                    ViewUtil.setTextViewInfo(tvTitle, detail.getAuthor().getName());
                    ViewUtil.setTextViewInfo(tvChapterNum, "共" + detail.getChapter_num() + "节课");
                    ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(detail.getPrice(), 24));

                    fragments = new ArrayList<>();
                    fragments.add(WebViewFragment.newInstance(detail.getDetail(), null));
                    fragments.add(chapterListFragment = ChapterListFragment.newInstance(detail));
                    TabLayoutPagerAdapter adapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
                    viewPager.setAdapter(adapter);

                    // The tab layout takes its tabs from the pager's adapter, so it is bound only
                    // after setAdapter.
                    slidingTabLayout.setViewPager(viewPager);

                    // The buy bar is hidden once the column is bought and shown otherwise, so both
                    // states are set on every load.
                    if (this.detail.isBought()) {
                        //已经购买过
                        llBottomBuy.setVisibility(View.GONE);
                    } else {
                        llBottomBuy.setVisibility(View.VISIBLE);
                    }
                    cancelDialog();
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    cancelDialog();
                }, () -> {

                });


    }

    /**
     * 底部购买按钮
     */
    @OnClick(R.id.tv_buy)
    public void buyClick() {
        // The author's intro is copied onto the detail before the popup reads it.
        detail.setIntro(detail.getAuthor().getIntro());
        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .asCustom(new BuyBookPopupView(context, detail))
                .show();
    }

    /**
     * 分享
     */
    @OnClick(R.id.iv_image_right)
    public void shareClick() {
        new XPopup.Builder(context)
                .asCustom(new SharePopup(context, detail))
                .show();
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Set by a lesson BuyEvent; read by queryBuyResult and showBuyResult; cleared after the popup
     * shows or when the order query ends.
     */
    boolean showBuyResult = false;

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(BuyEvent event) {
        // Only successful purchases from page "lesson" count. Channel 1 shows success right away;
        // any other channel leaves the flag set so the next onResume checks the order with the
        // server.
        if (event.isBuy() && event.getPage().equals("lesson")) {
            showBuyResult = true;
            if (event.getPayChannel() == 1) {
                showBuyResult();
            }
        }
    }

    /**
     * 查询订单状态
     */
    private void queryBuyResult() {
        if (showBuyResult) {
            // The loading popup is attached to whatever activity is on top.
            BasePopupView loadingView = new XPopup.Builder(ActivityUtils.getTopActivity())
                    .asLoading("加载中")
                    .show();
            Http.create().getRequest().orderQuery(PayHelper.orderId)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(common -> {
                        loadingView.dismiss();
                        // A true status sets the flag again so showBuyResult, which checks it,
                        // shows the popup and then clears it.
                        if (common.isStatus()) {
                            showBuyResult = true;
                            showBuyResult();
                        } else {
                            ToastUtils.showShort("购买失败");
                            showBuyResult = false;
                        }
                    }, throwable -> {
                        loadingView.dismiss();
                        NetUtil.showErrorMessage(throwable);
                        showBuyResult = false;
                    }, () -> {
                        // Completion also clears the flag, so a later onResume does not query the
                        // same order again.
                        showBuyResult = false;
                    });
        }

    }

    /**
     * Shows the success popup once per set flag; its confirm action reopens this screen for the
     * same id and finishes this one, so the fresh screen loads the bought state.
     */
    private void showBuyResult() {
        if (showBuyResult) {
            new XPopup.Builder(context)
                    .asCustom(new PayResultPopup(context, "", "购买成功", () -> {
                        GoToActivityUtils.toColumnDetail(id);
                        finish();
                    }))
                    .show();
            showBuyResult = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume but does nothing unless a purchase is pending.
        queryBuyResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing stops the detail request from updating this screen after it is gone.
        detailDisposable.dispose();
    }
}
