/*
 * Shows a paged list of subjects. initData reads the title, resets to page 1, fetches that page,
 * builds a new adapter and shows the success state. loadMore fetches the next page and appends it,
 * and steps the page back on failure so the same page is retried. The refresh and load-more
 * indicators are finished with false on error, and normally on completion.
 */
package com.bramelin.fwoman.activity.subject;

import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.SubjectListAdapter;
import com.bramelin.fwoman.bean.resp.Subjects;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

public class SubjectListActivity extends BaseListActivity<Subjects> {

    String title = "";
    SubjectListAdapter subjectListAdapter;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and that null then reaches
            // setTitle.
            title = getIntent().getStringExtra("title");
        }
        setTitle(title);
        // Resetting to 1 makes a pull-to-refresh start from the first page, so the next loadMore
        // requests page 2.
        page = 1;
        Http.create().getRequest().subjects(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subjects -> {

                    // A refresh builds a new adapter, which discards any pages appended by earlier
                    // loadMore calls.
                    subjectListAdapter = new SubjectListAdapter(context, subjects);

                    ViewUtil.setRecyclerViewAdapter(context, subjectListAdapter, recyclerView);
                    loadService.showSuccess();

                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    smartRefreshLayout.finishRefresh(false);
                }, () -> smartRefreshLayout.finishRefresh());
    }

    @Override
    protected void loadMore() {
        // The page number is incremented before the request. After the first page has loaded, this
        // call asks for page 2.
        page++;
        Http.create().getRequest().subjects(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(subjects -> {
                    // Builds the adapter when initData's first page never arrived.
                    if (subjectListAdapter == null) {
                        subjectListAdapter = new SubjectListAdapter(context, subjects);
                        ViewUtil.setRecyclerViewAdapter(context, subjectListAdapter, recyclerView);
                    } else {
                        subjectListAdapter.addData(subjects);
                    }
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    // The increment is undone, so if page 3 fails, the next load-more asks for
                    // page 3 again instead of skipping it.
                    page--;
                    smartRefreshLayout.finishLoadMore(false);
                }, () -> smartRefreshLayout.finishLoadMore());
    }
}
