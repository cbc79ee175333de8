/*
 * Lists book search results page by page for the query given in the "content" extra. initData
 * requests page 1 and builds the adapter, and loadMore fetches the following page and appends it
 * to that adapter. A failed page request puts the counter back so the next attempt repeats it. The
 * page counter, list, load state and refresh layout come from BaseListActivity.
 */
package com.bramelin.fwoman.activity.search;

import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.BookAdapter;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

public class SearchBookListActivity extends BaseListActivity<Book> {
    BookAdapter bookAdapter;
    private String content;

    @Override
    protected void initData() {
        setTitle("搜索详情-书籍");
        // null when the extra is absent; loadMore sends this same value for every later page.
        content=getIntent().getStringExtra("content");
        // The first request is always page 1; loadMore increments from this value.
        page=1;
        Http.create().getRequest().searchBook(content, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // Each first-page response installs a new adapter rather than appending.
                    bookAdapter = new BookAdapter(context, list);
                    ViewUtil.setRecyclerViewAdapter(context, bookAdapter, recyclerView);
                    loadService.showSuccess();

                }, e -> {
                    NetUtil.showErrorMessage(e);
                    // Marks the refresh as failed; a successful request ends it in onComplete
                    // instead.
                    smartRefreshLayout.finishRefresh(false);
                }, () -> {
                    smartRefreshLayout.finishRefresh();
                });
    }

    @Override
    protected void loadMore() {
        // Raised before the request so it names the page wanted: with page at 3 this fetches page
        // 4.
        page++;
        Http.create().getRequest().searchBook(content, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    // No more data is signalled for an empty page, yet the code below still runs
                    // and hands the empty list on.
                    if(list.size()==0){
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Builds the adapter when initData's first page never arrived.
                    if (bookAdapter == null) {
                        bookAdapter = new BookAdapter(context, list);
                        ViewUtil.setRecyclerViewAdapter(context, bookAdapter, recyclerView);
                    } else {
                        bookAdapter.addData(list);
                    }
                }, e -> {
                    NetUtil.showErrorMessage(e);
                    // Restores the counter so the failed page is asked for again on the next load
                    // instead of being skipped.
                    page--;
                    smartRefreshLayout.finishLoadMore(false);
                }, () -> {
                    smartRefreshLayout.finishLoadMore();
                });
    }
}
