/*
 * Shows the chapter list for one course as a paged list that can only grow by loading more, with
 * pull-to-refresh turned off. The course Detail travels in the fragment arguments from newInstance
 * to initData. initData fetches page 1 and creates the adapter, and each later loadMore fetches
 * the next page and appends it. Both paths tag every chapter with the course author's avatar, the
 * course title and the type "lesson" before the adapter sees it. The page counter is shared
 * between the two methods and is rolled back when a load-more request fails.
 */
package com.bramelin.fwoman.fragment.teacher;

import android.os.Bundle;

import com.bramelin.fwoman.adapter.ChapterAdapter;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.fragment.base.BaseListFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChapterListFragment extends BaseListFragment<Chapter> {
    /**
     * Set only in initData, as a copy of the first page; loadMore appends pages to the adapter but
     * not to this list.
     */
    public List<Chapter> chapters;
    private Detail detail;
    private ChapterAdapter chapterAdapter;

    /**
     * Packs the Detail under the "detail" key, which initData reads back, so the fragment must be
     * created through this method.
     */
    public static ChapterListFragment newInstance(Detail detail) {
        ChapterListFragment chapterListFragment = new ChapterListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", detail);
        chapterListFragment.setArguments(bundle);
        return chapterListFragment;
    }

    @Override
    protected void initData() {
        // getArguments() is non-null only when the fragment came from newInstance.
        detail = (Detail) getArguments().getSerializable("detail");
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);

        // The first request always asks for page 1; loadMore then counts up from here.
        page = 1;

        Http.create().getRequest().chapterList(detail.getId(), page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(chapterList -> {
                    // Fills in the parent fields from the course so each row can show its course's
                    // cover and title.
                    for (int i = 0; i < chapterList.size(); i++) {
                        chapterList.get(i).setParent_cover(detail.getAuthor().getAvatar());
                        chapterList.get(i).setParent_title(detail.getTitle());
                        chapterList.get(i).setType("lesson");
                    }
                    chapters = new ArrayList<>();
                    chapters.addAll(chapterList);
                    // The adapter is built on chapterList itself, not on the chapters copy.
                    chapterAdapter = new ChapterAdapter(context, chapterList);
                    ViewUtil.setRecyclerViewAdapter(context, chapterAdapter, recyclerView);
                    // On an error, NetUtil only shows a message and the load state is not switched
                    // to success.
                    loadService.showSuccess();
                }, NetUtil::showErrorMessage, () -> {

                });
    }

    @Override
    protected void loadMore() {
        // Increments before the request, so after initData the first call asks for page 2.
        page++;
        Http.create().getRequest().chapterList(detail.getId(), page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(chapterList -> {
                    // A null or empty page means paging is over, and the footer is put into its
                    // no-more-data state.
                    if (chapterList == null || chapterList.size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    for (int i = 0; i < chapterList.size(); i++) {
                        chapterList.get(i).setParent_cover(detail.getAuthor().getAvatar());
                        chapterList.get(i).setParent_title(detail.getTitle());
                        chapterList.get(i).setType("lesson");
                    }
                    // The adapter is still null if the first-page request failed or has not
                    // returned yet, so this page becomes the first one shown.
                    if (chapterAdapter == null) {
                        chapterAdapter = new ChapterAdapter(context, chapterList);
                        ViewUtil.setRecyclerViewAdapter(context, chapterAdapter, recyclerView);
                    } else chapterAdapter.addData(chapterList);
                    smartRefreshLayout.finishLoadMore();
                }, e -> {
                    // Undoes the increment: if page 3 fails, page goes back to 2, and the next
                    // call asks for 3 again.
                    page--;
                    smartRefreshLayout.finishLoadMore(false);
                    NetUtil.showErrorMessage(e);
                }, () -> {

                });
    }
}
