/*
 * Lists the books that have downloaded files: it reads the "book" rows of the DownloadInfo table
 * and, for each, the Book saved by SPHelper under the row's parent id. The result is shown in a
 * BookAdapter with the DOWNLOAD swipe mode, or an empty-state view when nothing is found. The list
 * is built once in initData and is not refreshed afterwards.
 */
package com.bramelin.fwoman.activity.download;

import com.bramelin.fwoman.App;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.BookAdapter;
import com.bramelin.fwoman.bean.db.DownloadInfo;
import com.bramelin.fwoman.bean.db.DownloadInfoDao;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class DownloadBookListActivity extends BaseListActivity<Detail> {
    @Override
    protected void initData() {
        setTitle("书籍下载");
        smartRefreshLayout.setEnableLoadMore(false);
        // Builds the list inside an Observable using the schedulers from SchedulerProvider; the
        // subscriber then chooses between the list and the empty view.
        Observable.create((ObservableEmitter<List<Book>> emitter) -> {
             emitter.onNext(getBookDownloadItemList());
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(books -> {
                    // A null or empty result shows the empty state instead of creating an adapter.
                    if(books!=null && books.size()!=0){
                        bookAdapter = new BookAdapter(context,books,Constant.SwipType.DOWNLOAD);
                        ViewUtil.setRecyclerViewAdapter(context,bookAdapter,recyclerView);
                        loadService.showSuccess();
                        smartRefreshLayout.finishRefresh();
                    }else{
                        // The empty callback's view is customised with the download icon and the
                        // no-downloads message before it is shown.
                        loadService.setCallBack(EmptyCallback.class, (context, view) -> {
                            EmptyCallback.setCustomView(view, R.drawable.ic_default_download,"当前没有下载内容~");
                        });
                        loadService.showCallback(EmptyCallback.class);
                    }
                });
    }

    BookAdapter bookAdapter;

    @Override
    protected void loadMore() {

    }

    protected List<Book> getBookDownloadItemList() {
        // Book rows, newest first by descending id.
        List<DownloadInfo> downloadInfos = App.getInstance().getDaoSession().getDownloadInfoDao().queryBuilder().where(DownloadInfoDao.Properties.Type.eq("book"))
                .orderDesc(DownloadInfoDao.Properties.Id).list();
        if(downloadInfos == null || downloadInfos.size()==0){
            return new ArrayList<>();
        }
        List<Book> books = new ArrayList<>();
        for(DownloadInfo downloadInfo:downloadInfos) {
            // Rows whose book is not found through SPHelper are skipped, so the list can be
            // shorter than the row count; rows sharing a parent id may each add the same book.
            Book book = SPHelper.getBookItem(downloadInfo.getParentId());
            if(book == null){
                continue;
            }
            books.add(book);
        }
        return books;
    }
}
