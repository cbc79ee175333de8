/*
 * Lists the user's collected columns with paging. initData resets to page 1 and requests "lesson"
 * collections. It then shows the collection empty view, or it stores the list, builds a
 * ColumnAdapter with SwipType.COLLECT and attaches it to the RecyclerView. loadMore, declared
 * first, requests the next page and appends to the base list and to that adapter, so it needs
 * initData to have run with results.
 */
package com.bramelin.fwoman.fragment.collect;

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

public class ColumnCollectFragment extends BaseListFragment<Book> {


    ColumnAdapter columnAdapter;


    @Override
    protected void loadMore() {
        // The page is advanced first, and the error handler below steps it back.
        page++;

        Http.create().getRequest().collectColumn("lesson", page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {

                            // The footer indicator ends before the result is checked, so it stops
                            // for empty and non-empty pages alike.
                            smartRefreshLayout.finishLoadMore();

                            // No items on this page means the end of the collection, and the
                            // footer switches to its no-more-data state.
                            if (list == null || list.size() == 0) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }

                            addData(list);
                            columnAdapter.addData(list);

                        }
                        , throwable -> {
                            // Undoing the increment makes the next pull retry the same page; for
                            // example, page 2 failing leaves page at 1, so 2 is requested again.
                            page--;
                            smartRefreshLayout.finishLoadMore(false);
                            NetUtil.showErrorMessage(throwable);
                        }
                        , () -> {
                        });
    }

    @Override
    protected void initData() {
        // Every refresh restarts from page 1 before the first request.
        page = 1;
        Http.create().getRequest().collectColumn("lesson", page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {

                            smartRefreshLayout.finishRefresh();


                            // An empty result replaces the list with the collection empty view
                            // instead of an empty RecyclerView.
                            if (list == null || list.size() == 0) {
                                loadService.setCallBack(EmptyCallback.class, (context, view) -> {
                                    EmptyCallback.setCustomView(view, R.drawable.ic_default_collection, "您没有任何收藏~");
                                });
                                loadService.showCallback(EmptyCallback.class);

                                return;
                            }

                            replaceData(list);

                            // A new adapter replaces the previous one on each successful refresh,
                            // and later pages are appended to it.
                            columnAdapter = new ColumnAdapter(context, list, Constant.SwipType.COLLECT);
                            ViewUtil.setRecyclerViewAdapter(context, columnAdapter, recyclerView);

                            loadService.showSuccess();
                        }
                        , throwable -> {
                            // On failure the refresh ends and the existing content stays as it
                            // was.
                            smartRefreshLayout.finishRefresh();
                            NetUtil.showErrorMessage(throwable);
                        }
                        , () -> {
                        });
    }
}
