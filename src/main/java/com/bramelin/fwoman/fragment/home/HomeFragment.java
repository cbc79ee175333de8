/*
 * Builds the home screen as a pull-to-refresh page whose content comes from one index request.
 * initData fetches the page model and stores it in homeModule. From that model it fills the search
 * hint, the banner carousel, the advert image, an optional popup and the list of module sections,
 * and the click handlers read the same stored model along with the saved config. After the first
 * layout, scrolling fades the title bar from transparent to opaque over the height of the
 * background image minus the bar. Pulling to refresh simply runs initData again.
 */
package com.bramelin.fwoman.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.book.HistoryActivity;
import com.bramelin.fwoman.activity.other.QrCodeActivity;
import com.bramelin.fwoman.activity.search.SearchActivity;
import com.bramelin.fwoman.adapter.BannerHolderView;
import com.bramelin.fwoman.adapter.HomeModuleAdapter;
import com.bramelin.fwoman.bean.HomeModuleItem;
import com.bramelin.fwoman.bean.resp.Config;
import com.bramelin.fwoman.bean.resp.HomeModule;
import com.bramelin.fwoman.business.Helpers;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.fragment.base.BaseFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.StatusBarUtil;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.AdShowPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_search_content)
    TextView tvSearchContent;
    @BindView(R.id.image_bac)
    ImageView imageBac;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    HomeModuleAdapter homeModuleAdapter;

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_entrepreneurship)
    TextView tvEntrepreneurship;
    @BindView(R.id.tv_event)
    TextView tvEvent;
    @BindView(R.id.tv_community)
    TextView tvCommunity;

    /**
     * Starts as an empty model so handlers that read it before the first response do not meet
     * null; each successful load replaces it.
     */
    HomeModule homeModule = new HomeModule();

    /**
     * Scroll distance over which the title bar fades in; it is set once after the first layout
     * pass and stays zero until then.
     */
    private int height;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarTransparent(getActivity());
        StatusBarUtil.setStatusViewAttr(statusBarView, getActivity());
        // View sizes are known only after layout, so the height is measured in a one-shot global
        // layout listener.
        imageBac.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes neither recompute the
                // height nor attach the scroll listener again.
                imageBac.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                height = imageBac.getHeight() - rlTitle.getHeight();
                // The scroll listener is attached only here, so onScrollChange never runs before
                // the height has been measured.
                nestedScrollView.setOnScrollChangeListener(HomeFragment.this);
            }
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed in both the success and the error callback, and both
        // callbacks also end any pull-to-refresh in progress.
        showDialog();
        Http.create().getRequest().index()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(homeModule -> {
                    this.homeModule = homeModule;
                    ViewUtil.setTextViewInfo(tvSearchContent,homeModule.getTip());
                    initBanner();
                    initAdvert();
                    List<HomeModuleItem> homeModuleItems = formatHomeModule(homeModule);
                    // A new adapter is built on every load, refreshes included, so the list always
                    // matches the latest response.
                    homeModuleAdapter = new HomeModuleAdapter(homeModuleItems,context);
                    ViewUtil.setRecyclerViewAdapter(context,homeModuleAdapter,recyclerView);
                    cancelDialog();
                    smartRefreshLayout.finishRefresh();
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    cancelDialog();
                    smartRefreshLayout.finishRefresh();
                }, () -> {
                });
        // The coin refresh runs apart from the index request and only for a logged-in user.
        if (SPHelper.isLogin()) {
            Helpers.refreshCoins(null, null);
        }
    }

    private void initBanner() {
        // Without banners the carousel is left as it was; otherwise it gets one holder per banner
        // item and advances on its own every 5000 ms.
        if (homeModule.getBanners() == null) return;
        convenientBanner.setPages(
                () -> new BannerHolderView(context), homeModule.getBanners().getData())
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(5000);
    }

    private void initAdvert() {
        // With no advert the image is hidden and the method returns, so the popup and the three
        // entry labels below are left untouched on that load.
        if (homeModule.getAdvert() == null) {
            ivAd.setVisibility(View.GONE);
            return;
        } else {
            // Glide loads the advert banner with corners rounded by a radius of 20 pixels.
            GlideApp.with(context)
                    .load(homeModule.getAdvert().getBanner())
                    .transform(new RoundedCorners(20))
                    .into(ivAd);
        }

        // The popup appears on every successful load that carries one, pull-to-refresh included.
        if (homeModule.getPopup() != null) {
            new XPopup.Builder(context)
                    .asCustom(new AdShowPopup(context, homeModule.getPopup()))
                    .show();
        }

        // Each entry label takes its name from the saved config and falls back to a fixed default
        // label when that name is empty; with no saved config the labels keep their current text.
        Config config = SPHelper.getConfig();
        if (config != null) {
            if (!StringUtils.isEmpty(config.getVenture_camp_name()))
                ViewUtil.setTextViewInfo(tvEntrepreneurship,config.getVenture_camp_name());
            else
                ViewUtil.setTextViewInfo(tvEntrepreneurship,"创业营");

            if (!StringUtils.isEmpty(config.getCommunity_name()))
                ViewUtil.setTextViewInfo(tvCommunity,config.getCommunity_name());
            else
                ViewUtil.setTextViewInfo(tvCommunity,"社区");

            if (!StringUtils.isEmpty(config.getMatch_name()))
                ViewUtil.setTextViewInfo(tvEvent,config.getMatch_name());
            else
                ViewUtil.setTextViewInfo(tvEvent,"赛事");
        }
    }

    /**
     * Turns the server's ordered list of module names into adapter items and keeps that order. A
     * name whose section has no data, or a name not matched below, is dropped, because continue
     * inside the switch moves on to the next loop index and skips list.add. For example, modules
     * ["hot_lessons", "foo", "subjects"] with an empty subjects list yield one HOT_LESSONS item.
     */
    private List<HomeModuleItem> formatHomeModule(HomeModule homeModule) {
        List<HomeModuleItem> list = new ArrayList<>();
        for (int i = 0; i < homeModule.getModules().size() ; i++){
            HomeModuleItem homeModuleItem = new HomeModuleItem();
            switch (homeModule.getModules().get(i)){
                case "subjects":
                    if (homeModule.getSubjects().getData().size() == 0) continue;
                    homeModuleItem.setType(HomeModuleAdapter.SUBJECTS);
                    homeModuleItem.setName(homeModule.getSubjects().getName());
                    homeModuleItem.setSubjects(homeModule.getSubjects());
                    break;
                case "recommend_column":
                    if (homeModule.getRecommend_column().getData().size() == 0) continue;
                    homeModuleItem.setType(HomeModuleAdapter.RECOMMEND_COLUMN);
                    homeModuleItem.setName(homeModule.getRecommend_column().getName());
                    homeModuleItem.setRecommend_column(homeModule.getRecommend_column());
                    break;
                case "hot_lessons":
                    if (homeModule.getHot_lessons().getData().size() == 0) continue;
                    homeModuleItem.setType(HomeModuleAdapter.HOT_LESSONS);
                    homeModuleItem.setName(homeModule.getHot_lessons().getName());
                    homeModuleItem.setHot_lessons(homeModule.getHot_lessons());
                    break;
                case "recommend_books":
                    if (homeModule.getRecommend_books().getData().size() == 0) continue;
                    homeModuleItem.setType(HomeModuleAdapter.RECOMMEND_BOOKS);
                    homeModuleItem.setName(homeModule.getRecommend_books().getName());
                    homeModuleItem.setRecommend_books(homeModule.getRecommend_books());
                    break;
                case "categories":
                    if (homeModule.getCategories().getData().size() == 0) continue;
                    homeModuleItem.setType(HomeModuleAdapter.CATEGORIES);
                    homeModuleItem.setName(homeModule.getCategories().getName());
                    homeModuleItem.setCategories(homeModule.getCategories());
                    break;
                default:
                    // unknown module names are skipped
                    continue;
            }
            list.add(homeModuleItem);
        }
        return list;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Alpha grows linearly with scroll. With height 300, scrollY 150 gives scale 0.5 and alpha
        // 127.5, which the cast makes 127. At or past height the bar is fully opaque, and at zero
        // or less it is fully transparent, always in the same RGB color. The middle branch needs 0
        // < scrollY < height, so it runs only when height is positive and never divides by zero.
        if (scrollY <= 0) {
            rlTitle.setBackgroundColor(Color.argb(0, 246, 210, 23));
        } else if (scrollY > 0 && scrollY < height) {
            float scale = (float) scrollY / height;
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 246, 210, 23));
        } else {
            rlTitle.setBackgroundColor(Color.argb(255, 246, 210, 23));
        }
    }

    @OnClick(R.id.iv_ad)
    public void adClick(){
        if (homeModule == null || homeModule.getAdvert() == null) return;
        // The advert's url is opened through the app's scheme-based navigation.
        GoToActivityUtils.toActivityWithScheme(homeModule.getAdvert().getUrl());
    }

    @OnClick(R.id.tv_listener)
    public void listenerBookClick(){
        GoToActivityUtils.toCategory(1,0);
    }

    @OnClick(R.id.tv_lesson)
    public void lessonClick(){
        GoToActivityUtils.toCategory(2,0);

    }


    @OnClick(R.id.tv_community)
    public void communityClick(){
        // A logged-out user is sent to the login screen instead of the community page.
        if (!SPHelper.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
        }else {
            GoToActivityUtils.toWeb("社区", SPHelper.getConfig().getCommunity(),false);
        }

    }

    @OnClick(R.id.tv_entrepreneurship)
    public void entrepreneurshipClick(){
        if (!SPHelper.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
        }else {
            Config config = SPHelper.getConfig();
            // An empty page address shows a short toast and stops, so the user stays on this
            // screen.
            if (StringUtils.isEmpty(config.getH5_creation_camp())) {
                ToastUtils.showShort("功能正在开发中...");
                return;
            }
            GoToActivityUtils.toWeb("创业营",config.getH5_creation_camp(),false);

        }

    }

    @OnClick(R.id.tv_event)
    protected void eventClick(){
        if (!SPHelper.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
        }else {
            Config config = SPHelper.getConfig();
            // Works like entrepreneurshipClick, but uses the event page address and title.
            if (StringUtils.isEmpty(config.getH5_event())) {
                ToastUtils.showShort("功能正在开发中...");
                return;
            }
            GoToActivityUtils.toWeb("赛事",config.getH5_event(),false);

        }
    }

    @OnClick(R.id.rl_search)
    public void searchClick(){
        if (homeModule == null) return;
        Bundle bundle = new Bundle();
        // The current search hint is passed on under the key "hintText".
        bundle.putString("hintText",homeModule.getTip());
        ActivityUtils.startActivity(bundle, SearchActivity.class);
    }

    @OnClick(R.id.iv_zxing)
    public void zxing(){
        // Camera permission is requested on each tap. Only when it is granted does the QR screen
        // open, started for result from the host activity with QR_CODE_REQUEST, so the result goes
        // back to that activity. A denial does nothing.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        ActivityUtils.startActivityForResult(getActivity(), QrCodeActivity.class, QrCodeActivity.QR_CODE_REQUEST);
                    }
                });
    }

    @OnClick(R.id.iv_history)
    public void historyClick() {
        GoToActivityUtils.toActivityCheckLogin(HistoryActivity.class);
    }
}
