/*
 * Shows two horizontal lists of downloads, one for books and one for lessons. Each list is built
 * from DownloadInfo rows in the local database plus the live status from DownloadHelper. initData
 * loads each list once, then starts two polling loops that re-query every few seconds and rebuild
 * the matching list. An empty result swaps the list for an empty-state view through LoadSir. Book
 * rows map one to one to items, while lesson rows are grouped by parent so that each item counts
 * finished lessons against the total. The two polling disposables are shared fields that block a
 * second start and are disposed together when the screen is destroyed.
 */
package com.bramelin.fwoman.activity.download;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.exoplayer2.offline.Download;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseActivity;
import com.bramelin.fwoman.adapter.DownloadClassifyAdapter;
import com.bramelin.fwoman.bean.DownloadItem;
import com.bramelin.fwoman.bean.db.DownloadInfo;
import com.bramelin.fwoman.bean.db.DownloadInfoDao;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;

public class MyDownloadActivity extends BaseActivity {
    @BindView(R.id.recyclerViewBook)
    RecyclerView recyclerViewBook;
    @BindView(R.id.ll_book_download)
    LinearLayout llBookDownload;
    @BindView(R.id.recyclerViewLesson)
    RecyclerView recyclerViewLesson;
    @BindView(R.id.ll_lesson_download)
    LinearLayout llLessonDownload;

    // 间隔
    private int interval = 3;
    // 书籍下载适配器
    DownloadClassifyAdapter bookDownloadClassifyAdapter;
    /**
     * Wraps recyclerViewBook so it can switch between the list and the empty-state view; it is
     * created in initViews.
     */
    LoadService bookLoadService;

    DownloadClassifyAdapter lessonDownloadClassifyAdapter;
    LoadService lessonLoadService;

    /**
     * Each is null until its monitor subscribes; a non-null value is what stops that monitor from
     * starting a second loop.
     */
    Disposable bookDisposable, lessonDisposable;
    /**
     * Assigned in initViews, and both loaders query through it, so it must be set before initData
     * runs.
     */
    DownloadInfoDao downloadInfoDao;

    @Override
    protected void initViews() {
        setTitle("我的下载");
        downloadInfoDao = App.getInstance().getDaoSession().getDownloadInfoDao();
        bookLoadService = LoadSir.getDefault().register(recyclerViewBook);
        lessonLoadService = LoadSir.getDefault().register(recyclerViewLesson);
    }


    /**
     * Loads each list once so both appear without waiting for the first polling tick, which only
     * arrives after interval seconds.
     */
    @Override
    protected void initData() {
        // 获取书籍下载信息
        Observable.create((ObservableOnSubscribe<List<DownloadItem>>) emitter -> emitter.onNext(getBookDownloadItemList()))
                .compose(SchedulerProvider.getInstance().<List<DownloadItem>>applySchedulers())
                .subscribe(downloadItems -> setBookData(downloadItems));
        // 获取课程下载信息
        Observable.create((ObservableOnSubscribe<List<DownloadItem>>) emitter -> emitter.onNext(getLessonDownloadItemList()))
                .compose(SchedulerProvider.getInstance().<List<DownloadItem>>applySchedulers())
                .subscribe(downloadItems -> setLessonData(downloadItems));
        // 下载监控
        bookDownloadMonitor();
        lessonDownloadMonitor();
    }

    /**
     * 设置课程下载数据
     *
     * @param list 数据
     */
    private void setLessonData(List<DownloadItem> list) {
        // Null and empty are treated alike: the empty callback is registered again with the
        // download icon and message, then shown in place of recyclerViewLesson.
        if (list == null || list.size() == 0) {
            lessonLoadService.setCallBack(EmptyCallback.class, (context, view) -> EmptyCallback.setCustomView(view, R.drawable.ic_default_download, "当前没有下载内容~"));
            lessonLoadService.showCallback(EmptyCallback.class);
        } else {
            // A fresh adapter is built on every call, so each polling tick replaces the whole list
            // rather than updating items in place.
            lessonDownloadClassifyAdapter = new DownloadClassifyAdapter(context, list);
            ViewUtil.setRecyclerViewAdapterH(context, lessonDownloadClassifyAdapter, recyclerViewLesson);
            // Brings the list back, which matters when an earlier tick had shown the empty view.
            lessonLoadService.showSuccess();
        }
    }

    /**
     * 设置电子书下载数据
     *
     * @param list 数据
     */
    private void setBookData(List<DownloadItem> list) {
        // Same flow as setLessonData, applied to the book list and its LoadService.
        if (list == null || list.size() == 0) {
            bookLoadService.setCallBack(EmptyCallback.class, (context, view) -> EmptyCallback.setCustomView(view, R.drawable.ic_default_download, "当前没有下载内容~"));
            bookLoadService.showCallback(EmptyCallback.class);
        } else {
            bookDownloadClassifyAdapter = new DownloadClassifyAdapter(context, list);
            ViewUtil.setRecyclerViewAdapterH(context, bookDownloadClassifyAdapter, recyclerViewBook);
            bookLoadService.showSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both polling loops so no later tick queries the database or rebuilds adapters for
        // a destroyed screen.
        cancelDispose();
    }

    /**
     * 取消轮询
     */
    private void cancelDispose() {
        // Each field is checked for null because a monitor may never have subscribed.
        if (null != bookDisposable && !bookDisposable.isDisposed()) {
            bookDisposable.dispose();
        }
        if (null != lessonDisposable && !lessonDisposable.isDisposed()) {
            lessonDisposable.dispose();
        }
    }

    /**
     * 读书下载监控
     */
    private void bookDownloadMonitor() {
        // Returns early if a loop already exists, so repeated calls never stack timers.
        if (bookDisposable != null) {
            return;
        }
        // The first tick fires after interval seconds (3) and then every 3 seconds; the query runs
        // on the io scheduler, and the result moves to the main thread because setBookData touches
        // views.
        Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap(aLong -> Observable.just(getBookDownloadItemList()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DownloadItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so that cancelDispose and the start guard can see this loop.
                        bookDisposable = disposable;
                    }

                    @Override
                    public void onNext(List<DownloadItem> list) {
                        setBookData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error stops both loops, not only this one, since cancelDispose
                        // disposes both fields.
                        cancelDispose();
                    }

                    @Override
                    public void onComplete() {
                        cancelDispose();
                    }
                });
    }

    /**
     * 课程下载监控
     */
    private void lessonDownloadMonitor() {
        if (lessonDisposable != null) {
            return;
        }
        // Same timing as the book monitor, re-running the grouped lesson query every interval
        // seconds.
        Observable.interval(interval, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap(aLong -> Observable.just(getLessonDownloadItemList()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DownloadItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        lessonDisposable = disposable;
                    }

                    @Override
                    public void onNext(List<DownloadItem> downloadItems) {
                        setLessonData(downloadItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDispose();
                    }

                    @Override
                    public void onComplete() {
                        cancelDispose();
                    }
                });
    }


    /**
     * 获取书籍下载子项目
     *
     * @return List
     */
    protected List<DownloadItem> getBookDownloadItemList() {
        // Every book row becomes its own item, newest id first, with a total count of one.
        List<DownloadInfo> list = downloadInfoDao.queryBuilder()
                .where(DownloadInfoDao.Properties.Type.eq("book"))
                .orderDesc(DownloadInfoDao.Properties.Id)
                .list();
        // 空数据处理
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        // 数据转化
        List<DownloadItem> downloadItems = new ArrayList<>();
        for (DownloadInfo downloadInfo : list) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setId(downloadInfo.getParentId());
            downloadItem.setTotalNum(1);
            // Title and cover come from the cached Book when SPHelper has one for this parent id,
            // otherwise from the values stored on the row.
            Book bookItem = SPHelper.getBookItem(downloadInfo.getParentId());
            if (bookItem != null) {
                downloadItem.setCover(bookItem.getCover());
                downloadItem.setTitle(bookItem.getTitle());
            } else {
                downloadItem.setCover(downloadInfo.getCover());
                downloadItem.setTitle(downloadInfo.getParent_title());
            }
            downloadItem.setType(downloadInfo.getType());
            // Status is read live from DownloadHelper by the row's uri, so each poll reflects
            // current progress.
            int downloadStatus = DownloadHelper.getInstance().getDownloadStatus(downloadInfo.getDownloadUri());
            downloadItem.setStatus(downloadStatus);
            downloadItems.add(downloadItem);
        }
        return downloadItems;
    }

    /**
     * 获取课程下载子项目
     *
     * @return List
     */
    protected List<DownloadItem> getLessonDownloadItemList() {
        // The GROUP BY is appended inside the raw condition, so the query yields one row per
        // ParentId among lesson rows; that row only supplies the id, title and cover for its
        // group.
        List<DownloadInfo> list = downloadInfoDao.queryBuilder()
                .where(new WhereCondition.StringCondition(DownloadInfoDao.Properties.Type.columnName + " = ? GROUP BY " + DownloadInfoDao.Properties.ParentId.columnName, "lesson"))
                .orderDesc(DownloadInfoDao.Properties.Id)
                .list();
        // 空数据处理
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }
        // 数据转化
        List<DownloadItem> downloadItems = new ArrayList<>();
        for (DownloadInfo downloadInfo : list) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setId(downloadInfo.getParentId());
            // For lessons the cover comes from the cached item's avatar field.
            Book lessonItem = SPHelper.getLessonItem(downloadInfo.getParentId());
            if (lessonItem != null) {
                downloadItem.setCover(lessonItem.getAvatar());
                downloadItem.setTitle(lessonItem.getTitle());
            } else {
                downloadItem.setCover(downloadInfo.getCover());
                downloadItem.setTitle(downloadInfo.getTitle());
            }
            downloadItem.setType(downloadInfo.getType());
            // A second query for each group fetches every lesson row with this parent so its files
            // can be counted.
            List<DownloadInfo> lessonDownloadInfos = downloadInfoDao.queryBuilder()
                    .where(DownloadInfoDao.Properties.ParentId.eq(downloadInfo.getParentId()))
                    .where(DownloadInfoDao.Properties.Type.eq("lesson"))
                    .list();
            int finishNum = 0;
            // Starts as downloading and becomes completed only when every lesson in the group has
            // completed; for example, 2 of 3 completed gives finishNum 2, total 3 and status
            // downloading, while 3 of 3 gives completed.
            int localLessonDownloadStatus = Download.STATE_DOWNLOADING;
            for (DownloadInfo lessonDownloadInfo : lessonDownloadInfos) {
                int downloadStatus = DownloadHelper.getInstance().getDownloadStatus(lessonDownloadInfo.getDownloadUri());
                if (downloadStatus == Download.STATE_COMPLETED) {
                    finishNum++;
                }
            }
            // This also holds when the second query returns no rows, since 0 equals 0.
            if (finishNum == lessonDownloadInfos.size()) {
                localLessonDownloadStatus = Download.STATE_COMPLETED;
            }
            downloadItem.setTotalNum(lessonDownloadInfos.size());
            downloadItem.setStatus(localLessonDownloadStatus);
            downloadItem.setFinishNum(finishNum);
            downloadItems.add(downloadItem);
        }
        return downloadItems;
    }

    /**
     * Opens the full book download list; the whole header layout acts as the button.
     */
    @OnClick(R.id.ll_book_download)
    protected void bookDownloadListClick() {
        ActivityUtils.startActivity(DownloadBookListActivity.class);
    }

    @OnClick(R.id.ll_lesson_download)
    protected void lessonDownloadListClick() {
        ActivityUtils.startActivity(DownloadLessonListActivity.class);
    }


    /**
     * Layout holding both recycler views and the two header layouts bound above.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_download;
    }
}
