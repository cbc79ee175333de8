/*
 * Lists the user's collected books with paging. initData requests page 1 of "book" collections. It
 * then shows the empty-state callback, or it stores the list, creates a BookAdapter with
 * SwipType.COLLECT and attaches it. loadMore requests the next page and appends it to both the
 * base list and that adapter, so initData must have created the adapter first. Here the request
 * emits the list itself, which is then checked for null and size directly.
 */
package com.bramelin.fwoman.fragment.collect;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.BookAdapter;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.fragment.base.BaseListFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.ViewUtil;

public class BookCollectFragment extends BaseListFragment<Book> {

    BookAdapter bookAdapter;

    @Override
    protected void initData() {
        // A refresh always restarts at the first page, and loadMore counts up from here.
        page = 1;

        Http.create().getRequest().collectBook("book", page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                            // The refresh indicator ends first, whether or not any data arrived.
                            smartRefreshLayout.finishRefresh();


                            // A null or empty first page swaps the load service to the collection
                            // empty view, with its own icon and message.
                            if (list == null || list.size() == 0) {
                                loadService.setCallBack(EmptyCallback.class, (context, view) -> {
                                    EmptyCallback.setCustomView(view, R.drawable.ic_default_collection, "您没有任何收藏~");
                                });
                                loadService.showCallback(EmptyCallback.class);

                                return;
                            }

                            replaceData(list);

                            // Each successful refresh builds a fresh adapter, and loadMore appends
                            // to that instance.
                            bookAdapter = new BookAdapter(context, list, Constant.SwipType.COLLECT);
                            ViewUtil.setRecyclerViewAdapter(context, bookAdapter, recyclerView);

                            loadService.showSuccess();
                        }
                        , throwable -> {
                            // A failed refresh keeps whatever content and page were already there.
                            NetUtil.showErrorMessage(throwable);
                            smartRefreshLayout.finishRefresh();
                        }
                        , () -> {
                        });
    }

    @Override
    protected void loadMore() {
        // The page advances before the request is sent and is undone in the error handler.
        page++;

        Http.create().getRequest().collectBook("book", page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {

                            // finishLoadMore is called only after data has been added, so an empty
                            // page goes straight to the no-more-data state.
                            if (list == null || list.size() == 0) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }

                            addData(list);
                            bookAdapter.addData(list);
                            smartRefreshLayout.finishLoadMore();
                        }
                        , throwable -> {
                            // Stepping back keeps the page counter in line with loaded data; if
                            // page 4 fails, page returns to 3 and the next pull requests 4 again.
                            page--;
                            // Passing false ends the load-more as a failure.
                            smartRefreshLayout.finishLoadMore(false);
                            NetUtil.showErrorMessage(throwable);
                        }
                        , () -> {
                        });
    }
}
