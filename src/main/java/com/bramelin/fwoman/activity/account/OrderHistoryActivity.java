/*
 * Shows the user's transaction history as a paged list. initData always requests page 1 and then
 * either shows an empty state or creates the adapter. loadMore requests the next page and appends
 * it to that adapter, creating the adapter when the first page was empty. On success and on error,
 * both paths end the matching refresh or load-more animation of smartRefreshLayout.
 */
package com.bramelin.fwoman.activity.account;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.OrderHistoryAdapter;
import com.bramelin.fwoman.bean.resp.OrderHistory;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.ArrayList;

/**
 * 充值记录界面
 */
public class OrderHistoryActivity extends BaseListActivity<OrderHistory> {

    /**
     * Created once the first page returns data, or by loadMore after an empty first page. loadMore
     * adds to it.
     */
    OrderHistoryAdapter orderHistoryAdapter;

    @Override
    protected void initData() {
        setTitle("交易记录");
        // Each call restarts paging at 1, and loadMore counts on from here.
        page = 1;
        Http.create().getRequest()
                .orderHistory(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(orderHistories -> {
                    // A null or empty first page switches loadService to the empty view with the
                    // pay icon and message, then returns without creating an adapter.
                    if (orderHistories == null || orderHistories.size() == 0) {
                        loadService.setCallBack(EmptyCallback.class,
                                (context, view) -> EmptyCallback.setCustomView(view, R.drawable.ic_default_pay, "您没有任何充值记录~")
                        );
                        loadService.showCallback(EmptyCallback.class);
                        smartRefreshLayout.finishRefresh();
                        return;
                    }
                    // A new adapter replaces any earlier one, so pages appended before a fresh
                    // initData are dropped.
                    orderHistoryAdapter = new OrderHistoryAdapter(context, orderHistories);
                    ViewUtil.setRecyclerViewAdapterHasLine(context, orderHistoryAdapter, recyclerView);
                    loadService.showSuccess();
                    smartRefreshLayout.finishRefresh();
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    smartRefreshLayout.finishRefresh();
                }, () -> {
                });
    }

    @Override
    protected void loadMore() {
        // Incremented before the request; after initData the page is 1, so the first load-more
        // asks for page 2.
        page++;
        Http.create().getRequest()
                .orderHistory(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(orderHistories -> {
                    // Appends to the adapter built in initData, or built here after an empty first
                    // page.
                    if (orderHistoryAdapter == null) {
                        orderHistoryAdapter = new OrderHistoryAdapter(context, new ArrayList<>());
                        ViewUtil.setRecyclerViewAdapterHasLine(context, orderHistoryAdapter, recyclerView);
                    }
                    orderHistoryAdapter.addData(orderHistories);
                    smartRefreshLayout.finishLoadMore();
                }, throwable -> {
                    // The failed page is asked for again on the next load-more.
                    page--;
                    NetUtil.showErrorMessage(throwable);
                    // Passing false ends the load-more animation as a failure rather than a
                    // success.
                    smartRefreshLayout.finishLoadMore(false);
                }, () -> {
                });
    }
}
