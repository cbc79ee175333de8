/*
 * Shows a paged list of messages: initData fetches page 1 and installs a fresh adapter, and
 * loadMore fetches the next page and appends it to that adapter. Both requests pass through the
 * same result-handling and scheduler transformers. They also share the inherited page counter,
 * which loadMore steps back when its request fails.
 */
package com.bramelin.fwoman.activity.other;

import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.MessageAdapter;
import com.bramelin.fwoman.bean.resp.Message;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

public class MessageActivity extends BaseListActivity<Message> {

    /**
     * initData replaces this on every successful refresh; loadMore appends to it, or creates it if
     * no refresh has succeeded yet.
     */
    MessageAdapter messageAdapter;

    @Override
    protected void initData() {
        setTitle("消息中心");
        page = 1;
        Http.create().getRequest().messages(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(r -> {
                    messageAdapter = new MessageAdapter(context, r);
                    ViewUtil.setRecyclerViewAdapter(context, messageAdapter, recyclerView);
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
        page++;
        Http.create().getRequest().messages(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(r -> {
                    if (messageAdapter == null) {
                        messageAdapter = new MessageAdapter(context, r);
                        ViewUtil.setRecyclerViewAdapter(context, messageAdapter, recyclerView);
                    } else {
                        messageAdapter.addData(r);
                    }
                    smartRefreshLayout.finishLoadMore();
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    // The counter was raised before the request so that it names the wanted page,
                    // and here it is stepped back. For example, after page 1 a failed load-more
                    // leaves page at 1, so the next attempt asks for page 2 again.
                    page--;
                    smartRefreshLayout.finishLoadMore(false);
                }, () -> {

                });
    }
}
