/*
 * Manages chapter audio downloads by pairing an ExoPlayer download, run through the ExoDownload
 * tracker and manager, with a greenDAO DownloadInfo row keyed by chapter id. Adding writes or
 * updates the row, refreshes the parent book or lesson cache and queues the download; removing
 * deletes the row and then the download. State queries return ExoPlayer Download.STATE_* values,
 * with STATE_REMOVING standing for no usable download, and the two mapping methods turn a state
 * into a label or an icon. One shared instance is reached through getInstance.
 */
package com.bramelin.fwoman.db;

import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.offline.Download;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.db.DownloadInfo;
import com.bramelin.fwoman.bean.db.DownloadInfoDao;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.business.Helpers;
import com.bramelin.fwoman.musicplayer.playback.download.ExoDownload;
import com.bramelin.fwoman.net.SchedulerProvider;

import io.reactivex.Observable;

import java.util.List;

public class DownloadHelper {

    /**
     * The instance is built on the first getInstance call, and JVM class initialisation makes that
     * happen once.
     */
    private static class SingletonHolder {
        private static final DownloadHelper sInstance = new DownloadHelper();
    }

    public static DownloadHelper getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Acts as the UI toggle and returns the state to show next. No download, or a failed or
     * removing one, is queued and STATE_DOWNLOADING returned; a stopped one is resumed; queued,
     * downloading or restarting ones only toast; a finished one returns STATE_COMPLETED. A null
     * chapter, an empty audio URL or any unlisted state returns STATE_REMOVING.
     */
    public int toggleDownload(Chapter chapter) {
        if (chapter == null || StringUtils.isEmpty(chapter.getAudio())) {
            ToastUtils.showShort((chapter == null ? "" : chapter.getTitle()) + "下载地址无效");
            return Download.STATE_REMOVING;
        }
        Download download = getDownload(chapter.getAudio());
        if (download == null || download.state == Download.STATE_FAILED || download.state == Download.STATE_REMOVING) {
            addDownload(chapter);
            ToastUtils.showShort("添加下载任务成功");
            return Download.STATE_DOWNLOADING;
        } else if (download.state == Download.STATE_STOPPED) {
            resumeSingleTask(chapter.getAudio());
            return Download.STATE_DOWNLOADING;
        } else if (download.state == Download.STATE_QUEUED || download.state == Download.STATE_DOWNLOADING || download.state == Download.STATE_RESTARTING) {
            ToastUtils.showShort("音频下载中");
            return Download.STATE_DOWNLOADING;
        } else if (download.state == Download.STATE_COMPLETED) {
            ToastUtils.showShort("音频已下载");
            return Download.STATE_COMPLETED;
        }
        return Download.STATE_REMOVING;
    }

    /**
     * Runs the loop inside an Observable, so the adds happen on whatever thread applySchedulers
     * subscribes on, and one toast follows the single emission. Chapters without audio are
     * skipped, and only chapters with no download or a failed or removing one are added; queued,
     * stopped or finished downloads are left as they are.
     */
    public void batchDownload(List<Chapter> chapters) {
        Observable.create(emitter -> {
            for (Chapter chapter : chapters) {
                if (chapter == null || StringUtils.isEmpty(chapter.getAudio())) {
                    continue;
                }
                Download download = getDownload(chapter.getAudio());
                if (download == null || download.state == Download.STATE_FAILED || download.state == Download.STATE_REMOVING) {
                    addDownload(chapter);
                    try {
                        // Waits 300 ms after each added chapter, so ten new chapters take about
                        // three seconds before the toast.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            emitter.onNext(true);
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    ToastUtils.showShort("添加下载任务成功");
                });
    }

    /**
     * Stops with a toast when the tracker already reports the URI as downloaded, so no row is
     * written and nothing is queued.
     */
    public void addDownload(Chapter chapter) {
        if (chapter == null || StringUtils.isEmpty(chapter.getAudio())) {
            ToastUtils.showShort((chapter == null ? "" : chapter.getTitle()) + "下载地址无效");
            return;
        }
        if (ExoDownload.getInstance().getDownloadTracker().isDownloaded(Uri.parse(chapter.getAudio()))) {
            ToastUtils.showShort("该音频已加入下载");
            return;
        }
        DownloadInfoDao dao = App.getInstance().getDaoSession().getDownloadInfoDao();
        // unique() expects at most one row per chapter id.
        DownloadInfo downloadInfo = dao.queryBuilder().where(DownloadInfoDao.Properties.Chapter_id.eq(chapter.getId())).unique();
        // A new row copies every field from the chapter; an existing row keeps its metadata and
        // takes only the current audio URL.
        if (downloadInfo == null) {
            DownloadInfo newDownloadInfo = new DownloadInfo();
            newDownloadInfo.setChapter_id(chapter.getId());
            newDownloadInfo.setDownloadUri(chapter.getAudio());
            newDownloadInfo.setDuration(chapter.getAudio_duration());
            // Lesson chapters take the parent title as their own title.
            if (chapter.getType().equals("lesson")) {
                newDownloadInfo.setTitle(chapter.getParent_title());
            } else {
                newDownloadInfo.setTitle(chapter.getTitle());
            }
            newDownloadInfo.setType(chapter.getType());
            newDownloadInfo.setLength(chapter.getAudio_length());
            newDownloadInfo.setParentId(chapter.getBook_id());
            newDownloadInfo.setParent_title(chapter.getParent_title());
            newDownloadInfo.setCover(chapter.getParent_cover());
            newDownloadInfo.setCreate_time(System.currentTimeMillis());
            dao.insert(newDownloadInfo);
        } else {
            downloadInfo.setDownloadUri(chapter.getAudio());
            dao.update(downloadInfo);
        }

        // Caches the parent Book under the chapter's type; refreshBookInfo saves any type other
        // than "book" as a lesson.
        Helpers.refreshBookInfo(String.valueOf(chapter.getBook_id()), chapter.getType());
        //下载资源
        ExoDownload.getInstance().getDownloadTracker().addDownload(String.valueOf(chapter.getId()), chapter.getAudio());
    }

    /**
     * When no row exists for the chapter id, nothing happens, not even the tracker removal.
     */
    public void removeDownload(int chapter_id, String downloadUri) {
        DownloadInfoDao dao = App.getInstance().getDaoSession().getDownloadInfoDao();
        DownloadInfo downloadInfo = dao.queryBuilder().where(DownloadInfoDao.Properties.Chapter_id.eq(chapter_id)).unique();
        if (downloadInfo == null) {
            return;
        }
        dao.delete(downloadInfo);
        ExoDownload.getInstance().getDownloadTracker().removeDownload(downloadUri);
    }

    /**
     * The row is deleted and inserted again as it was, and the tracker download is queued again,
     * with the same id and URI.
     */
    public void reDownload(DownloadInfo downloadInfo) {
        removeDownload(downloadInfo.getChapter_id(), downloadInfo.getDownloadUri());
        App.getInstance().getDaoSession().getDownloadInfoDao().insert(downloadInfo);
        ExoDownload.getInstance().getDownloadTracker().addDownload(String.valueOf(downloadInfo.getChapter_id()), downloadInfo.getDownloadUri());
    }

    /**
     * Empty URLs and untracked downloads both map to STATE_REMOVING, which the label and icon
     * methods show as a plain download action.
     */
    public int getDownloadStatus(String downloadUri) {
        if (StringUtils.isEmpty(downloadUri)) {
            return Download.STATE_REMOVING;
        }
        Download download = ExoDownload.getInstance().getDownloadTracker().getDownloadInfo(Uri.parse(downloadUri));
        if (download == null) {
            return Download.STATE_REMOVING;
        }
        return download.state;
    }

    /**
     * Expects a non-empty URL; getDownloadStatus is the variant that handles empty ones.
     */
    public Download getDownload(String downloadUri) {
        return ExoDownload.getInstance().getDownloadTracker().getDownloadInfo(Uri.parse(downloadUri));
    }

    public boolean isDownloadFinish(String downloadUri) {
        return getDownloadStatus(downloadUri) == Download.STATE_COMPLETED;
    }

    /**
     * True for any tracked download that is not being removed, including failed, stopped and
     * completed ones.
     */
    public boolean isInDownload(String downloadUri) {
        Download download = ExoDownload.getInstance().getDownloadTracker().getDownloadInfo(Uri.parse(downloadUri));
        return download != null && download.state != Download.STATE_REMOVING;
    }

    /**
     * Pauses the whole manager; per-download stop reasons set by pauseSingleTask are separate and
     * stay in place.
     */
    public void pauseAllTask() {
        ExoDownload.getInstance().getDownloadManager().pauseDownloads();
    }

    public void resumeAllTask() {
        ExoDownload.getInstance().getDownloadManager().resumeDownloads();
    }

    /**
     * A non-zero stop reason holds the download in STATE_STOPPED; resumeSingleTask clears it with
     * 0, which is how toggleDownload restarts a stopped download.
     */
    public void pauseSingleTask(String downloadUri) {
        ExoDownload.getInstance().getDownloadManager().setStopReason(downloadUri, 1);
        ToastUtils.showShort("下载已暂停");
    }

    public void resumeSingleTask(String downloadUri) {
        ExoDownload.getInstance().getDownloadManager().setStopReason(downloadUri, 0);
        ToastUtils.showShort("下载已开始");
    }

    /**
     * Unlisted states keep the default label, the same one STATE_REMOVING gets.
     */
    public String covertState2Text(int state) {
        String text = "下载";
        switch (state) {
            case Download.STATE_FAILED:
                text = "下载出错";
                break;
            case Download.STATE_COMPLETED:
                text = "已完成";
                break;
            case Download.STATE_DOWNLOADING:
                text = "下载中";
                break;
            case Download.STATE_QUEUED:
                text = "等待下载";
                break;
            case Download.STATE_REMOVING:
                text = "下载";
                break;
            case Download.STATE_RESTARTING:
                text = "重新下载";
                break;
            case Download.STATE_STOPPED:
                text = "已暂停";
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Looks the state up by URL first, so an empty or untracked URL gets the plain download icon.
     */
    public int getIconWithState(String downloadUri) {
        return getIconWithState(getDownloadStatus(downloadUri));
    }

    /**
     * Failed, removing and stopped share the plain download icon; queued, downloading and
     * restarting share the in-progress icon; completed has its own; any other value gets the plain
     * icon.
     */
    public int getIconWithState(int state) {
        int resId = R.drawable.ic_play_download;
        switch (state) {
            case Download.STATE_FAILED:
                resId = R.drawable.ic_play_download;
                break;
            case Download.STATE_COMPLETED:
                resId = R.drawable.ic_play_okdownload;
                break;
            case Download.STATE_DOWNLOADING:
                resId = R.drawable.ic_play_downloading;
                break;
            case Download.STATE_QUEUED:
                resId = R.drawable.ic_play_downloading;
                break;
            case Download.STATE_REMOVING:
                resId = R.drawable.ic_play_download;
                break;
            case Download.STATE_RESTARTING:
                resId = R.drawable.ic_play_downloading;
                break;
            case Download.STATE_STOPPED:
                resId = R.drawable.ic_play_download;
                break;
            default:
                break;
        }
        return resId;
    }
}
