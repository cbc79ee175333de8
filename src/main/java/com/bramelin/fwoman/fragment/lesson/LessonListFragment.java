/*
 * Shows a paged list of lessons for one category id taken from the fragment arguments. initData
 * loads page 1 and either shows the empty state or installs a fresh adapter, while loadMore
 * requests the next page and appends it, stepping the page back on failure. Both send the same
 * category lesson request, and both report back to the inherited refresh layout so its spinner
 * stops.
 */
package com.bramelin.fwoman.fragment.lesson;

import android.os.Bundle;

import com.bramelin.fwoman.adapter.LessonAdapter;
import com.bramelin.fwoman.bean.resp.Lesson;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.fragment.base.BaseListFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

public class LessonListFragment extends BaseListFragment<Lesson> {

    LessonAdapter lessonAdapter;
    private int category_id;

    /**
     * Stores the id under "category_id", the key initData reads it back from.
     */
    public static LessonListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        LessonListFragment fragment = new LessonListFragment();
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        category_id = getArguments().getInt("category_id");
        // Each refresh restarts paging at page 1. page is the counter inherited from the base list
        // fragment and is shared with loadMore.
        page = 1;
        Http.create().getRequest().categoryLesson(category_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // An empty first page switches the inherited load service to the empty screen
                    // instead of building an adapter.
                    if (list == null || list.size() == 0) {
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        // loadMore appends to the adapter created here, or creates it when the
                        // first page brought none.
                        lessonAdapter = new LessonAdapter(context, list);
                        ViewUtil.setRecyclerViewAdapter(context, lessonAdapter, recyclerView);
                        loadService.showSuccess();
                    }
                }, e -> {
                    NetUtil.showErrorMessage(e);
                    // Passing false tells the refresh layout the refresh failed. The completion
                    // callback ends a successful one.
                    smartRefreshLayout.finishRefresh(false);
                }, () -> smartRefreshLayout.finishRefresh());
    }

    @Override
    protected void loadMore() {
        // The page is raised before the request, so from page 1 this asks for page 2.
        page = page + 1;
        Http.create().getRequest().categoryLesson(category_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list == null || list.size() == 0) {
                        // An empty page marks the list as exhausted, so the layout stops offering
                        // load more.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (lessonAdapter == null) {
                        lessonAdapter = new LessonAdapter(context, list);
                        ViewUtil.setRecyclerViewAdapter(context, lessonAdapter, recyclerView);
                    } else lessonAdapter.addData(list);
                }, e -> {
                    // Rolls the counter back so the next attempt asks for the same page: if page 2
                    // fails, page returns to 1 and the retry requests 2 again.
                    page--;
                    smartRefreshLayout.finishLoadMore(false);
                    NetUtil.showErrorMessage(e);
                }, () -> smartRefreshLayout.finishLoadMore());
    }
}
