/*
 * Shows the user's purchased columns as a paged list. initData resets page to 1, fetches the first
 * page of bought "lesson" items and reads the list from the response's getList. It then either
 * shows the empty-state callback, or stores the list with replaceData, builds a ColumnAdapter with
 * SwipType.BOUGHT and attaches it to the RecyclerView. loadMore fetches the next page and appends
 * it through addData and to that adapter, so initData must have built the adapter first. The page
 * counter, refresh layout, load service and list helpers come from BaseListFragment.
 */
package com.bramelin.fwoman.fragment.book;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.ColumnAdapter;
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

public class ColumnBoughtFragment extends BaseListFragment<Book> {

    ColumnAdapter columnAdapter;

    @Override
    protected void initData() {
        // Every refresh starts again from the first page, and loadMore counts up from here.
        page = 1;

        Http.create().getRequest().boughtColumn("lesson", page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(item -> {

                            // The refresh indicator is stopped first so that it ends on both the
                            // empty and the non-empty path.
                            smartRefreshLayout.finishRefresh();
                            List<Book> list = item.getList();
                            if (list == null || list.size() == 0) {
                                // The empty callback gets its icon and purchase message through
                                // setCallBack, before showCallback switches the load service to
                                // it.
                                loadService.setCallBack(EmptyCallback.class, (context, view) -> EmptyCallback.setCustomView(view, R.drawable.ic_default_buy, "您没有购买课程~"));
                                loadService.showCallback(EmptyCallback.class);
                                return;
                            }

                            replaceData(list);
                            // A new adapter is built on every successful refresh and replaces the
                            // one loadMore appended to.
                            columnAdapter = new ColumnAdapter(context, list, Constant.SwipType.BOUGHT);
                            ViewUtil.setRecyclerViewAdapter(context, columnAdapter, recyclerView);
                            loadService.showSuccess();
                        }
                        , throwable -> {
                            // On failure the current content and page 1 are kept; only the error
                            // is shown and the refresh ended.
                            NetUtil.showErrorMessage(throwable);
                            smartRefreshLayout.finishRefresh();
                        }
                        , () -> {
                        });
    }

    @Override
    protected void loadMore() {
        // The page is advanced before the request and goes back if the request fails.
        page++;

        Http.create().getRequest().boughtColumn("lesson", page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(item -> {
                            smartRefreshLayout.finishLoadMore();
                            List<Book> list = item.getList();
                            if (list == null || list.size() == 0) {
                                // An empty page marks the end of the list, and page keeps its
                                // advanced value.
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            addData(list);
                            columnAdapter.addData(list);
                        }
                        , throwable -> {
                            // Undoing the increment lets the next pull ask for the same page
                            // again; for example, a failed request for page 3 leaves page at 2, so
                            // the next loadMore asks for 3.
                            page--;
                            NetUtil.showErrorMessage(throwable);
                            // Passing false ends the load-more as unsuccessful rather than
                            // completed.
                            smartRefreshLayout.finishLoadMore(false);
                        }
                        , () -> {
                        });

    }
}
