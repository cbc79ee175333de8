/*
 * Shows the downloads recorded in the DownloadInfo table as a list whose rows depend on the "type"
 * intent extra: single book files, the chapters of one lesson, or one summary row per lesson.
 * initData builds the list once through an Observable and installs a DownloadAdapter, then
 * downloadMonitor rebuilds the same list every second and hands it to the adapter. Each row joins
 * database fields with the live Download state and byte count that DownloadHelper returns for the
 * row's download URI. The polling subscription is kept in disposable and released in onDestroy.
 */
package com.bramelin.fwoman.activity.download;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.exoplayer2.offline.Download;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.DownloadAdapter;
import com.bramelin.fwoman.bean.DownloadItem;
import com.bramelin.fwoman.bean.db.DownloadInfo;
import com.bramelin.fwoman.bean.db.DownloadInfoDao;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * @fileName: com.bramelin.fwoman.activity.download.DownloadActivity
 * @description: 下载管理界面
 */
public class DownloadActivity extends BaseListActivity<DownloadInfo> {

    /**
     * Selects which list getDownloadItemList builds: "book", "lesson" or "lesson_collect"; read
     * from the intent and set to "book" when empty.
     */
    private String type;

    /**
     * 所属课程id
     */
    private int lessonId;

    @Override
    protected void initViews() {
        super.initViews();
        type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");
        // Defaults to 0 when the extra is absent; only the "lesson" query filters on it.
        lessonId = getIntent().getIntExtra("lessonId",0);
        // A missing or empty name falls back to the generic download-management title.
        if(TextUtils.isEmpty(name)){
            setTitle("下载管理");
        }else{
            setTitle(name);
        }
        // The whole list comes from local queries in one pass, so there are no further pages;
        // loadMore is left empty to match.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        page = 1;
        // The DAO must be set before any list builder runs, since every builder queries through
        // it.
        downloadInfoDao = App.getInstance().getDaoSession().getDownloadInfoDao();
        ViewUtil.setRecyclerViewAdapter(context,downloadAdapter,recyclerView);
        // Builds the first list inside an Observable using the schedulers from SchedulerProvider,
        // and the subscriber creates the adapter from the result.
        Observable.create((ObservableEmitter<List<DownloadItem>> emitter) -> {
            emitter.onNext(getDownloadItemList());
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(downloadItems -> {
                    // getDownloadItemList has run before onNext, so type is already resolved
                    // (empty becomes "book") when passed to the adapter.
                    downloadAdapter = new DownloadAdapter(context,downloadItems,type);
                    ViewUtil.setRecyclerViewAdapter(context,downloadAdapter,recyclerView);
                    smartRefreshLayout.finishRefresh();
                    loadService.showSuccess();
                });
        // Starts the one-second refresh right away; it does not wait for the first list above to
        // arrive.
        downloadMonitor();
    }

    DownloadAdapter downloadAdapter;

    DownloadInfoDao downloadInfoDao;
    @Override
    protected void loadMore() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops the interval, so no rebuilds or adapter updates happen after the
        // activity is destroyed.
        cancelDispose();
    }

    private List<DownloadItem> getDownloadItemList(){
        List<DownloadItem> downloadItems = new ArrayList<>();
        // An empty or absent type is written back as "book", so later calls and the adapter see
        // the same value.
        if(StringUtils.isEmpty(type)){
            type = "book";
        }
        // Any other type matches no case and leaves the empty list created above.
        switch (type){
            case "book":
                downloadItems =  getBookDownloadItemList();
                break;
            case "lesson":
                downloadItems = getLessonDownloadItemList();
                break;
            case "lesson_collect":
                downloadItems = getLessonCollectDownloadItemList();
                break;
        }
        return downloadItems;
    }

    /**
     * Handle to the polling subscription; a non-null value also marks that downloadMonitor has
     * already started.
     */
    Disposable disposable;

    private void cancelDispose(){
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    private void downloadMonitor(){
        // A second call returns here, so at most one polling stream runs per activity; because the
        // field stays set after disposal, polling is never restarted.
        if(disposable!=null){
            return;
        }
        // Each tick rebuilds the list on the io scheduler, since it runs database queries, then
        // delivers it on the main thread where the adapter is updated.
        Observable.interval(1,TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .flatMap(aLong -> Observable.just(getDownloadItemList()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DownloadItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<DownloadItem> downloadItems) {
                        // Each tick passes the whole freshly built list to the adapter, so shown
                        // state and progress follow the latest Download values.
                        downloadAdapter.replaceData(downloadItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream; the subscription is released and, as
                        // disposable stays non-null, polling does not resume.
                        cancelDispose();
                    }

                    @Override
                    public void onComplete() {
                        cancelDispose();
                    }
                });
    }



    protected List<DownloadItem> getBookDownloadItemList() {
        // Book rows, newest first by descending id; each row is a single file, hence totalNum 1.
        List<DownloadInfo> downloadInfos = downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.Type.eq("book"))
                .orderDesc(DownloadInfoDao.Properties.Id).list();
        if(downloadInfos == null || downloadInfos.size()==0){
            return new ArrayList<>();
        }
        List<DownloadItem> downloadItems = new ArrayList<>();
        for(DownloadInfo downloadInfo:downloadInfos){
            DownloadItem downloadItem = new DownloadItem();
            // Book items are identified by the parent id, unlike lesson chapters, which use the
            // chapter id.
            downloadItem.setId(downloadInfo.getParentId());
            downloadItem.setTotalNum(1);
            downloadItem.setCover(downloadInfo.getCover());
            downloadItem.setTitle(downloadInfo.getParent_title());
            downloadItem.setType(downloadInfo.getType());
            downloadItem.setTotal_length(downloadInfo.getLength());
            downloadItem.setDuration(downloadInfo.getDuration());
            downloadItem.setDownloadUrl(downloadInfo.getDownloadUri());
            // State and downloaded bytes come from DownloadHelper, looked up by the stored URI,
            // rather than from the database row.
            Download download = DownloadHelper.getInstance().getDownload(downloadInfo.getDownloadUri());
            downloadItem.setStatus(download.state);
            downloadItem.setFinish_length(download.getBytesDownloaded());
            downloadItems.add(downloadItem);
        }
        return downloadItems;
    }
    protected List<DownloadItem> getLessonCollectDownloadItemList() {
        // The raw condition appends GROUP BY on the parent id column to the WHERE clause, so the
        // query yields one "lesson" row per parent id, standing for the whole lesson.
        List<DownloadInfo> downloadInfos = downloadInfoDao.queryBuilder().where(new WhereCondition.StringCondition(DownloadInfoDao.Properties.Type.columnName + " = ? GROUP BY "+DownloadInfoDao.Properties.ParentId.columnName, "lesson"))
                .orderDesc(DownloadInfoDao.Properties.Id).list();
        if(downloadInfos == null || downloadInfos.size()==0){
            return new ArrayList<>();
        }
        List<DownloadItem> downloadItems = new ArrayList<>();
        for(DownloadInfo downloadLesson:downloadInfos){
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setId(downloadLesson.getParentId());
            downloadItem.setCover(downloadLesson.getCover());
            downloadItem.setTitle(downloadLesson.getParent_title());
            // The item is marked "lesson_collect" instead of the row's own type, since it
            // summarises all chapters of a lesson.
            downloadItem.setType("lesson_collect");
            // Starting value only; the two complementary checks below always replace it.
            int status = Download.STATE_COMPLETED;
            int finishNum = 0;
            long finishByte = 0;
            long totalByte = 0;
            // All chapter rows of this lesson, ungrouped, so bytes and counts cover every chapter.
            List<DownloadInfo> chapterInfos = downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.ParentId.eq(downloadLesson.getParentId())).where(DownloadInfoDao.Properties.Type.eq("lesson")).list();
            int downloadingCount = 0;
            for(DownloadInfo downloadInfo:chapterInfos){
                Download download = DownloadHelper.getInstance().getDownload(downloadInfo.getDownloadUri());
                finishByte+=download.getBytesDownloaded();
                totalByte+=downloadInfo.getLength();
                // Queued, downloading and restarting count as active; stopped, failed and removing
                // count as neither active nor finished.
                switch (download.state){
                    case Download.STATE_STOPPED:
                        break;
                    case Download.STATE_DOWNLOADING:
                    case Download.STATE_QUEUED:
                        downloadingCount++;
                        break;
                    case Download.STATE_COMPLETED:
                        finishNum++;
                        break;
                    case Download.STATE_FAILED:
                        break;
                    case Download.STATE_REMOVING:
                        break;
                    case Download.STATE_RESTARTING:
                        downloadingCount++;
                        break;
                }
            }
            // Example: three chapters with one downloading and two completed give DOWNLOADING and
            // finishNum 2; two completed and one stopped give STOPPED; all three completed become
            // COMPLETED by the check below.
            if(downloadingCount>0){
                status = Download.STATE_DOWNLOADING;
            }
            if(downloadingCount <=0){
                status = Download.STATE_STOPPED;
            }
            // Overrides the earlier choice when every chapter is complete; an empty chapter list
            // also meets this, since 0 equals 0.
            if(finishNum == chapterInfos.size()){
                status = Download.STATE_COMPLETED;
            }
            downloadItem.setTotalNum(chapterInfos.size());
            downloadItem.setStatus(status);
            downloadItem.setFinishNum(finishNum);
            downloadItem.setFinish_length(finishByte);
            downloadItem.setTotal_length(totalByte);
            downloadItems.add(downloadItem);
        }
        return downloadItems;
    }

    protected List<DownloadItem> getLessonDownloadItemList() {
        // Chapters of the lesson given by lessonId, newest first; with the default lessonId of 0
        // only rows whose parent id is 0 match.
        List<DownloadInfo> downloadInfos = downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.Type.eq("lesson"))
                .where(DownloadInfoDao.Properties.ParentId.eq(lessonId))
                .orderDesc(DownloadInfoDao.Properties.Id).list();
        if(downloadInfos == null || downloadInfos.size()==0){
            return new ArrayList<>();
        }
        List<DownloadItem> downloadItems = new ArrayList<>();
        for(DownloadInfo downloadInfo:downloadInfos){
            DownloadItem downloadItem = new DownloadItem();
            // Chapter rows are identified by chapter id, while the title shown is the parent
            // lesson's title.
            downloadItem.setId(downloadInfo.getChapter_id());
            downloadItem.setTotalNum(1);
            downloadItem.setCover(downloadInfo.getCover());
            downloadItem.setTitle(downloadInfo.getParent_title());
            downloadItem.setTotal_length(downloadInfo.getLength());
            downloadItem.setDuration(downloadInfo.getDuration());
            downloadItem.setType(downloadInfo.getType());
            downloadItem.setDownloadUrl(downloadInfo.getDownloadUri());
            Download download = DownloadHelper.getInstance().getDownload(downloadInfo.getDownloadUri());
            downloadItem.setStatus(download.state);
            downloadItem.setFinish_length(download.getBytesDownloaded());
            downloadItems.add(downloadItem);
        }
        return downloadItems;
    }
}
