/*
 * Shows the user's play history as a paged list. initData loads page 1 and either shows an empty
 * placeholder or fills the list and builds historyAdapter, and loadMore appends later pages. Both
 * requests run through the same chain: result unwrapping, then scheduler setup, then subscription.
 * The page counter and the inherited data list are shared between the two methods, and loadMore
 * needs initData to have created historyAdapter first.
 */
package com.bramelin.fwoman.activity.book;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.HistoryAdapter;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

/**
 * 播放历史
 */
public class HistoryActivity extends BaseListActivity<Book> {
    HistoryAdapter historyAdapter;

    @Override
    protected void initData() {
        setTitle("播放历史");
        // Resetting to 1 makes a refresh restart paging, so the next loadMore asks for page 2.
        page = 1;

        Http.create().getRequest().historyList(page, pageSize, null)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(books -> {
                    // The refresh spinner is stopped whether the page is empty or not, and again
                    // in the error handler.
                    smartRefreshLayout.finishRefresh();
                    if (null == books || books.size() == 0) {
                        // The empty view's picture and message are registered each time just
                        // before it is shown.
                        loadService.setCallBack(EmptyCallback.class, (context, view) ->
                                EmptyCallback.setCustomView(view, R.drawable.ic_default_pay, "当前没有任何播放记录~"));
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        // replaceData seeds the inherited data list that loadMore later appends
                        // to, while the adapter is built straight from books.
                        replaceData(books);
                        historyAdapter = new HistoryAdapter(context, books);
                        ViewUtil.setRecyclerViewAdapter(context, historyAdapter, recyclerView);
                        loadService.showSuccess();
                    }
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    smartRefreshLayout.finishRefresh();
                }, () -> {

                });


    }

    @Override
    protected void loadMore() {
        // The page number goes up before the request, so each call asks for the page after the
        // last one loaded.
        page++;
        Http.create().getRequest().historyList(page, pageSize, null)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(books -> {
                    addData(books);
                    // After addData grows data, the adapter's contents are replaced with
                    // resetData(data), so it holds every page loaded so far and not just the new
                    // one.
                    historyAdapter.replaceData(historyAdapter.resetData(data));
                    smartRefreshLayout.finishLoadMore();
                }, throwable -> {
                    // The failed page is asked for again on the next load-more.
                    page--;
                    NetUtil.showErrorMessage(throwable);
                    // Passing false marks this load-more as failed in the refresh layout.
                    smartRefreshLayout.finishLoadMore(false);
                }, () -> {

                });

    }
}
