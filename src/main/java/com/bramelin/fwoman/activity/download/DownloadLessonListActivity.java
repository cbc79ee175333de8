/*
 * Lists the lessons that have downloaded chapters: it groups the "lesson" rows of the DownloadInfo
 * table by parent id and, for each group, takes the lesson saved by SPHelper under that id. The
 * result is shown in a ColumnAdapter with the DOWNLOAD swipe mode, or an empty-state view when
 * nothing is found. The list is built once in initData and is not refreshed afterwards.
 */
package com.bramelin.fwoman.activity.download;

import com.bramelin.fwoman.App;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.ColumnAdapter;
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

import org.greenrobot.greendao.query.WhereCondition;

public class DownloadLessonListActivity extends BaseListActivity<Detail> {
    @Override
    protected void initData() {
        setTitle("课程下载");
        smartRefreshLayout.setEnableLoadMore(false);
        // Builds the list inside an Observable using the schedulers from SchedulerProvider; the
        // subscriber then chooses between the list and the empty view.
        Observable.create((ObservableEmitter<List<Book>> emitter) -> {
            emitter.onNext(getLessonDownloadItemList());
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(books -> {
                    // A null or empty result shows the empty state with the download icon and
                    // message instead of creating an adapter.
                    if(books!=null && books.size()!=0){
                        columnAdapter = new ColumnAdapter(context,books, Constant.SwipType.DOWNLOAD);
                        ViewUtil.setRecyclerViewAdapter(context,columnAdapter,recyclerView);
                        loadService.showSuccess();
                        smartRefreshLayout.finishRefresh();
                    }else{
                        loadService.setCallBack(EmptyCallback.class, (context, view) -> {
                            EmptyCallback.setCustomView(view, R.drawable.ic_default_download,"当前没有下载内容~");
                        });
                        loadService.showCallback(EmptyCallback.class);
                    }
                });
    }
    ColumnAdapter columnAdapter;


    @Override
    protected void loadMore() {

    }

    protected List<Book> getLessonDownloadItemList() {
        // The raw condition appends GROUP BY on the parent id column to the WHERE clause, so each
        // lesson appears once however many chapters were downloaded.
        List<DownloadInfo> downloadInfos = App.getInstance().getDaoSession().getDownloadInfoDao().queryBuilder()
                .where(new WhereCondition.StringCondition(DownloadInfoDao.Properties.Type.columnName + " = ? GROUP BY "+DownloadInfoDao.Properties.ParentId.columnName, "lesson"))
                .orderDesc(DownloadInfoDao.Properties.Id).list();
        if(downloadInfos == null || downloadInfos.size()==0){
            return new ArrayList<>();
        }
        List<Book> books = new ArrayList<>();
        for(DownloadInfo downloadInfo:downloadInfos){
            // Lessons not found through SPHelper are skipped, so the shown list can be shorter
            // than the number of grouped rows.
            Book book = SPHelper.getLessonItem(downloadInfo.getParentId());
            if(book == null){
                continue;
            }
            books.add(book);
        }
        return books;
    }
}
