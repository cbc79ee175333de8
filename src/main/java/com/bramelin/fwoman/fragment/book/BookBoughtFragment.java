/*
 * Shows the user's bought books as a paged list, fetched with boughtBook using the fixed type
 * "book". initData reloads page 1 and then either shows a customised empty view or builds a new
 * BookAdapter in BOUGHT mode. loadMore asks for the next page and appends it both to the base
 * class's data and to that adapter. The page counter, loadService, smartRefreshLayout,
 * recyclerView and context all come from BaseListFragment.
 */
package com.bramelin.fwoman.fragment.book;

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

import java.util.List;

public class BookBoughtFragment extends BaseListFragment<Book> {
    /**
     * Created by initData when the first page is not empty; loadMore appends to it.
     */
    BookAdapter bookAdapter;

    @Override
    protected void initData() {
        // Resetting to 1 makes pull-to-refresh restart paging from the first page.
        page = 1;

        Http.create().getRequest().boughtBook("book", page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(item -> {
                            // Refresh is finished before the empty check, so the spinner stops in
                            // both outcomes.
                            smartRefreshLayout.finishRefresh();
                            List<Book> list = item.getList();
                            if (list == null || list.size() == 0) {
                                // The empty callback is given the bought-books icon and message
                                // before it is shown. The return skips creating an adapter.
                                loadService.setCallBack(EmptyCallback.class, (context, view) -> {
                                    EmptyCallback.setCustomView(view, R.drawable.ic_default_buy, "您没有购买书籍~");
                                });
                                loadService.showCallback(EmptyCallback.class);

                                return;
                            }
                            // replaceData updates the base class's copy of the items, and a new
                            // adapter is then built over the same list.
                            replaceData(list);
                            bookAdapter = new BookAdapter(context, list, Constant.SwipType.BOUGHT);
                            ViewUtil.setRecyclerViewAdapter(context, bookAdapter,recyclerView);
                            loadService.showSuccess();
                        },
                        error -> {
                            NetUtil.showErrorMessage(error);
                            // Stops the refresh spinner after a failed first-page request, once
                            // the error message has been shown.
                            smartRefreshLayout.finishRefresh();
                        },
                        () -> {

                        });
    }

    @Override
    protected void loadMore() {
        // page goes up before the request and back down in the error handler, so a failed load
        // retries the same page. For example, if page 2 fails, page returns to 1 and the next
        // loadMore asks for 2 again.
        page++;
        Http.create().getRequest().boughtBook("book", page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(item -> {
                            List<Book> list = item.getList();
                            if (list == null || list.size() == 0) {
                                // An empty page tells the refresh layout that there is no more
                                // data to load.
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            addData(list);
                            bookAdapter.addData(list);
                            smartRefreshLayout.finishLoadMore();
                        },
                        error -> {
                            page--;
                            smartRefreshLayout.finishLoadMore(false);
                            NetUtil.showErrorMessage(error);
                        },
                        () -> {

                        });
    }
}
