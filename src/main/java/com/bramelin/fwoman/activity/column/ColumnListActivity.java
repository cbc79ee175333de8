/*
 * Shows the recommended column list: initData loads page 1 and either shows the empty view or
 * creates ColumnAdapter, and loadMore appends each next page to that adapter. Items go to the
 * adapter directly, not to the inherited data list, so loadMore needs initData to have created
 * columnAdapter first.
 */
package com.bramelin.fwoman.activity.column;

import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.ColumnAdapter;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

/**
 * 强烈推荐-专栏列表
 */
public class ColumnListActivity extends BaseListActivity {
    ColumnAdapter columnAdapter;
    @Override
    protected void initData() {
        setTitle("强烈推荐");
        // Resetting to 1 restarts paging, so the next loadMore asks for page 2.
        page = 1;
        Http.create().getRequest().columns(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(columnBeanList -> {
                    if (null == columnBeanList || columnBeanList.size() == 0) {
                        // No custom empty picture or text is set here, so the empty callback shows
                        // its default view.
                        loadService.showCallback(EmptyCallback.class);
                        return;
                    }
                    columnAdapter = new ColumnAdapter(context, columnBeanList);
                    ViewUtil.setRecyclerViewAdapter(context, columnAdapter, recyclerView);
                    loadService.showSuccess();
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    smartRefreshLayout.finishRefresh();
                }, () -> {
                    // The refresh spinner stops on completion, or in the error handler if the
                    // request fails.
                    smartRefreshLayout.finishRefresh();
                });



    }

    @Override
    protected void loadMore() {
        page++;
        Http.create().getRequest().columns(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(columnBeanList -> {
                    // The new page is appended after the items already in the adapter.
                    columnAdapter.addData(columnBeanList);
                }, throwable -> {
                    // The failed page is asked for again on the next load-more.
                    page--;
                    NetUtil.showErrorMessage(throwable);
                    smartRefreshLayout.finishLoadMore(false);
                }, () -> {
                    // The load-more spinner stops only on completion; a failure stops it in the
                    // error handler instead.
                    smartRefreshLayout.finishLoadMore();
                });

    }
}
