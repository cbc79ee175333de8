/*
 * Lists the books of one category page by page, using categoryBook. The category id is stored in
 * the fragment arguments by newInstance and read back on every initData, so the fragment needs
 * those arguments. Here the response is the list itself. The refresh and load-more spinners are
 * stopped in the completion and error handlers rather than in the item handler.
 */
package com.bramelin.fwoman.fragment.book;

import android.os.Bundle;

import com.bramelin.fwoman.adapter.BookAdapter;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.fragment.base.BaseListFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

public class BookListFragment extends BaseListFragment<Book> {

    /**
     * Read from the arguments in initData and reused by loadMore.
     */
    private int category_id;

    BookAdapter bookAdapter;

    /**
     * Stores the id under "category_id", the same key initData reads.
     */
    public static BookListFragment newInstance(int category_id) {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", category_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        category_id = getArguments().getInt("category_id");
        page = 1;

        Http.create().getRequest().categoryBook(category_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                            // An empty first page shows the default empty view and creates no
                            // adapter. The spinner is stopped by the completion handler, not here.
                            if (list == null || list.size() == 0) {
                                loadService.showCallback(EmptyCallback.class);
                                return;
                            }
                            // Each successful first page replaces the adapter with a new one.
                            bookAdapter = new BookAdapter(context, list);
                            ViewUtil.setRecyclerViewAdapter(context, bookAdapter,recyclerView);
                            loadService.showSuccess();
                        },
                        error -> {
                            NetUtil.showErrorMessage(error);
                            // Passing false reports the refresh as failed.
                            smartRefreshLayout.finishRefresh(false);
                        },
                        () -> smartRefreshLayout.finishRefresh());
    }

    @Override
    protected void loadMore() {
        // Incremented before the request and rolled back on error, so a failed page is asked for
        // again next time.
        page++;
        Http.create().getRequest().categoryBook(category_id, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                            if (list == null || list.size() == 0) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // When initData created no adapter, because the first page was empty
                            // or failed, the first later page creates it here instead of
                            // appending.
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
}
