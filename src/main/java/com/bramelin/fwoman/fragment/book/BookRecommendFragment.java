/*
 * Shows a category's book list beneath a recommended-book card with an optional advert banner,
 * plus a VIP prompt for accounts that are not VIP. initViews wires pull-to-refresh to initData and
 * load-more to loadMore, sets up the VIP prompt from the stored account, and registers with
 * EventBus; onDestroy unregisters. initData sends two independent requests: bookRecommend for the
 * card and categoryBook for page 1 of the list. Only the list request drives the refresh spinner.
 * Login and VIP-opening events rerun initData so the content follows the new account state.
 */
package com.bramelin.fwoman.fragment.book;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.OpenVipActivity;
import com.bramelin.fwoman.adapter.BookAdapter;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.bean.resp.BookRecommend;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.events.LoginEvent;
import com.bramelin.fwoman.events.OpenVipEvent;
import com.bramelin.fwoman.fragment.base.BaseFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookRecommendFragment extends BaseFragment {

    @BindView(R.id.tv_vip_btn_2)
    TextView tvVipBtn2;
    @BindView(R.id.tv_vip_btn_1)
    TextView tvVipBtn1;
    @BindView(R.id.tv_vip_tip)
    TextView tvVipTip;
    @BindView(R.id.rl_vip_tip)
    RelativeLayout rlVipTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_recommend_tip)
    TextView tvRecommendTip;
    @BindView(R.id.tv_recommend_content)
    TextView tvRecommendContent;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from the arguments on every initData and reused by loadMore.
     */
    private int category_id;
    /**
     * The latest recommendation response. It stays null until the first one arrives, and both
     * click handlers do nothing while it is null.
     */
    BookRecommend bookRecommend;
    /**
     * Replaced on every first-page load; loadMore appends to it, or creates it if it is still
     * null.
     */
    BookAdapter bookAdapter;
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_book_recommend;
    }

    /**
     * Stores the id under "category_id", the key initData reads.
     */
    public static BookRecommendFragment newInstance(int category_id) {
        BookRecommendFragment fragment = new BookRecommendFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", category_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {

        // A refresh reruns both requests in initData, not only the list request.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> initData());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());

        // account is not declared in this class; it is filled from stored account info. The prompt
        // is hidden only when an account exists and getVip() returns 1, so a missing account is
        // treated as non-VIP.
        account = SPHelper.getAccountInfo();
        if (account != null && account.getVip() == 1) {
            rlVipTip.setVisibility(View.GONE);
        } else {
            rlVipTip.setVisibility(View.VISIBLE);
            tvVipBtn2.setVisibility(View.VISIBLE);
            tvVipBtn2.setText("立即开通");
            // The button opens OpenVipActivity through toActivityCheckLogin.
            tvVipBtn2.setOnClickListener(v -> {
                GoToActivityUtils.toActivityCheckLogin(OpenVipActivity.class);
            });
            tvVipTip.setText("每天听好书VIP,海量图书免费听");
        }

        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, for example when initViews runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        category_id = getArguments().getInt("category_id");
        page = 1;

        Http.create().getRequest().bookRecommend()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookRecommend -> {
                            // The lambda parameter has the same name as the field, so this. is
                            // needed to store the response in the field.
                            this.bookRecommend = bookRecommend;
                            initRecommendData();
                        },
                        error -> NetUtil.showErrorMessage(error),
                        () -> {

                        });

        // This request runs alongside the recommendation request, and the two may complete in
        // either order.
        Http.create().getRequest().categoryBook(category_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                            // Each first page replaces the adapter. Unlike BookListFragment there
                            // is no empty check, so an empty list still gets an adapter.
                            bookAdapter = new BookAdapter(context, list);
                            ViewUtil.setRecyclerViewAdapter(context, bookAdapter, recyclerView);
                        },
                        error -> {
                            NetUtil.showErrorMessage(error);
                            smartRefreshLayout.finishRefresh(false);
                        },
                        () -> smartRefreshLayout.finishRefresh());

    }

    protected void loadMore() {
        // Incremented before the request and rolled back on error, so a failed page is retried on
        // the next load-more.
        page++;
        Http.create().getRequest().categoryBook(category_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                            // An empty page marks the end of the data for the refresh layout.
                            if (list == null || list.size() == 0) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // An adapter is created here only if the first-page request has not
                            // yet produced one.
                            if (bookAdapter == null) {
                                bookAdapter = new BookAdapter(context, list);
                                ViewUtil.setRecyclerViewAdapter(context, bookAdapter, recyclerView);
                            } else bookAdapter.addData(list);
                        },
                        error -> {
                            page--;
                            smartRefreshLayout.finishLoadMore(false);
                            NetUtil.showErrorMessage(error);
                        },
                        () -> smartRefreshLayout.finishLoadMore());
    }

    /**
     * Fills the recommendation card from bookRecommend and is called only after a response has
     * been stored. The banner is hidden when there is no advert. Glide's RoundedCorners gives the
     * banner a corner radius of 20 pixels and the cover a radius of 15.
     */
    private void initRecommendData() {
        if (bookRecommend.getAdvert() == null) {
            ivAd.setVisibility(View.GONE);
        } else {
            ivAd.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(bookRecommend.getAdvert().getBanner())
                    .transform(new RoundedCorners(20)).into(ivAd);
        }

        Book book = bookRecommend.getBook();
        GlideApp.with(context).load(book.getCover())
                .transform(new RoundedCorners(15)).into(ivIcon);
        ViewUtil.setTextViewInfo(tvTitle, book.getTitle());
        // The author line is set only when an author object is present; otherwise tvAuthor keeps
        // its earlier text.
        if (book.getAuthor() != null) {
            ViewUtil.setTextViewInfo(tvAuthor, "作者: " + book.getAuthor().getName());
        }
        ViewUtil.setTextViewInfo(tvDesc, book.getIntro());
        ViewUtil.setTextViewInfo(tvRecommendContent, book.getSlogan());

        // The price goes through getHtmlPrice before setTextViewPriceInfo displays it.
        ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(book.getPrice(), 16));
    }

    /**
     * Opens the detail screen for the recommended book with the type "book". The click is ignored
     * until the first recommendation has loaded.
     */
    @OnClick(R.id.ll_recommend)
    public void recommendClick() {
        if (bookRecommend == null) {
            return;
        }

        GoToActivityUtils.toDetail(bookRecommend.getBook().getId(), "book");
    }

    /**
     * Opens the advert's url through toActivityWithScheme. The click is ignored until a
     * recommendation has loaded.
     */
    @OnClick(R.id.iv_ad)
    public void adClick() {
        if (bookRecommend == null) {
            return;
        }

        GoToActivityUtils.toActivityWithScheme(bookRecommend.getAdvert().getUrl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //开通会员
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenVipEvent event) {
        // Only a successful VIP opening reloads the data. ThreadMode.MAIN delivers the event on
        // the main thread, so initData can touch views. The VIP prompt itself is set up in
        // initViews and is not redone here.
        if (event.isOpen()) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Only a successful login reloads both the recommendation and the first page of the list.
        if (event.isLogin()) {
            initData();
        }
    }
}
