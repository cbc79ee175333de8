/*
 * Shows one recommended lesson, with an optional advert banner, above a paged list of lessons for
 * a category id from the arguments. initData fires two independent requests: one fills the
 * recommendation header and the other builds the list adapter from page 1. Only the list request
 * ends the pull-to-refresh. loadMore appends further pages using the shared page counter, and the
 * click handlers read the stored recommendation to open the lesson or the advert link.
 */
package com.bramelin.fwoman.fragment.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.LessonAdapter;
import com.bramelin.fwoman.bean.resp.LessonRecommend;
import com.bramelin.fwoman.fragment.base.BaseFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

public class LessonRecommendFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    /**
     * Replaced on every refresh, and created by loadMore if no page has arrived yet.
     */
    LessonAdapter lessonAdapter;
    /**
     * Stays null until the first recommendation response arrives, and both click handlers check it
     * before use.
     */
    LessonRecommend lessonRecommend;
    private int category_id;

    public static LessonRecommendFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        LessonRecommendFragment fragment = new LessonRecommendFragment();
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh reruns initData, which resets the page to 1 and reloads both the header
        // and the list.
        smartRefreshLayout.setOnRefreshListener(s -> initData());
        smartRefreshLayout.setOnLoadMoreListener(s -> loadMore());
    }

    @Override
    protected void initData() {
        category_id = getArguments().getInt("category_id");
        page = 1;
        Http.create().getRequest().lessonRecommend()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(lessonRecommend -> {
                    // Kept on the fragment so the click handlers open the same lesson and advert
                    // shown in the header.
                    this.lessonRecommend = lessonRecommend;
                    initRecommendData();
                }, e -> NetUtil.showErrorMessage(e), () -> {
                });

        // Runs alongside the recommendation call. The two may finish in either order, since they
        // fill different views.
        Http.create().getRequest().categoryLesson(category_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // A new adapter is built each time, so a refresh discards pages appended
                    // earlier by loadMore.
                    lessonAdapter = new LessonAdapter(context, list);
                    ViewUtil.setRecyclerViewAdapter(context, lessonAdapter, recyclerView);
                }, e -> {
                    NetUtil.showErrorMessage(e);
                    smartRefreshLayout.finishRefresh(false);
                }, () -> smartRefreshLayout.finishRefresh());
    }

    protected void loadMore() {
        // Pages the same way as the category list: page 1 becomes 2 here, and an error steps it
        // back so the retry asks for page 2 again.
        page = page + 1;
        Http.create().getRequest().categoryLesson(category_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list == null || list.size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (lessonAdapter == null) {
                        lessonAdapter = new LessonAdapter(context, list);
                        ViewUtil.setRecyclerViewAdapter(context, lessonAdapter, recyclerView);
                    } else lessonAdapter.addData(list);
                }, e -> {
                    page--;
                    smartRefreshLayout.finishLoadMore(false);
                    NetUtil.showErrorMessage(e);
                }, () -> smartRefreshLayout.finishLoadMore());
    }

    private void initRecommendData() {
        // With no advert, the banner view is removed from the layout. Otherwise it is shown and
        // loaded with corners rounded to a 20 pixel radius.
        if (lessonRecommend.getAdvert() == null) {
            ivAd.setVisibility(View.GONE);
        } else {
            ivAd.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(lessonRecommend.getAdvert().getBanner()).transform(new RoundedCorners(20)).into(ivAd);
        }
        GlideApp.with(context).load(lessonRecommend.getLesson().getCover()).into(ivIcon);
        ViewUtil.setTextViewInfo(tvTitle, lessonRecommend.getLesson().getTitle());
        ViewUtil.setTextViewInfo(tvDesc, lessonRecommend.getLesson().getIntro());
        // The lesson price and chapter count are turned into HTML by the shared helper before
        // being set on the price view.
        ViewUtil.setTextViewPriceInfo(tvPrice, ViewUtil.getHtmlPrice(lessonRecommend.getLesson().getPrice(), lessonRecommend.getLesson().getChapter_num(), 20));
    }

    @OnClick(R.id.ll_recommend)
    public void recommendClick() {
        if (lessonRecommend != null) {
            GoToActivityUtils.toColumnDetail(lessonRecommend.getLesson().getId());
        }
    }

    @OnClick(R.id.iv_ad)
    public void adClick() {
        if (lessonRecommend != null) {
            GoToActivityUtils.toActivityWithScheme(lessonRecommend.getAdvert().getUrl());
        }
    }

    /**
     * The layout must contain every id bound in this fragment, because each binding is required.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_lesson_recommend;
    }
}
