/*
 * Robolectric tests of chapter downloads, from the detail, column and subject pages through the
 * download lists. A bought book's chapter is downloaded, played from the download cache, listed as
 * done and deleted. A course's lesson downloads are grouped and then deleted together. A subject's
 * books are batch-downloaded, and DownloadHelper.toggleDownload returns a state and shows a toast
 * for each stage of a download. The tests share the app's DownloadInfo table, the DownloadHelper
 * and ExoDownload singletons and the stub server's store. Rows are counted through dao(), and
 * screens open through openScreen, which adds each controller to the base's screens list.
 */
package com.bramelin.fwoman.download;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaDataSource;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelin.fwoman.App;
import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.activity.column.ColumnDetailActivity;
import com.bramelin.fwoman.activity.download.DownloadActivity;
import com.bramelin.fwoman.activity.download.DownloadBookListActivity;
import com.bramelin.fwoman.activity.download.DownloadLessonListActivity;
import com.bramelin.fwoman.activity.download.MyDownloadActivity;
import com.bramelin.fwoman.activity.subject.SubjectDetailActivity;
import com.bramelin.fwoman.adapter.ChapterAdapter;
import com.bramelin.fwoman.bean.db.DownloadInfo;
import com.bramelin.fwoman.bean.db.DownloadInfoDao;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.musicplayer.playback.download.ExoDownload;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.utils.ConvertUtil;
import com.bramelin.fwoman.view.BatchDownloadPopup;
import com.bramelin.fwoman.view.BuyBookPopupView;
import com.google.android.exoplayer2.offline.Download;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTestBase {
    /**
     * Runs before each test in this class.
     */
    @Before
    public void online() {
        validatedNetwork();
    }

    @Test
    public void boughtChapterDownloadsPlaysFromItsCopyIsListedAsDoneAndDeletes() {
        loginAs("13800000801");
        openScreen(MainActivity.class, null);
        DetailActivity unbought = openScreen(DetailActivity.class, new Intent().putExtra("type", "book").putExtra("id", 103));
        // The download button acts on the page's chapter list, so the test waits until it has
        // loaded.
        waitFor(() -> unbought.chapterList != null);
        unbought.findViewById(R.id.tv_download).performClick();
        // Without a purchase, the download button opens the buy popup and adds no download row.
        assertTrue(lastPopup(unbought) instanceof BuyBookPopupView);
        assertEquals(0, dao().count());

        // The purchase is granted after the first page has loaded, so a second page is opened to
        // load the bought state.
        server.store.accountByPhone("13800000801").bought.add("book:101");
        DetailActivity detail = openScreen(DetailActivity.class, new Intent().putExtra("type", "book").putExtra("id", 101));
        waitFor(() -> detail.chapterList != null);
        detail.findViewById(R.id.tv_download).performClick();
        waitFor(() -> "添加下载任务成功".equals(toast()));
        // The button's text changes to the completed label only when the download has finished.
        waitFor(() -> "已完成".equals(((TextView) detail.findViewById(R.id.tv_download)).getText().toString()));

        List<DataSource> played = new ArrayList<>();
        // Each source the shadow player is given is recorded and reported as 60000 ms long, so the
        // last entry shows what the play control handed to it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        detail.findViewById(R.id.rl_play_control).performClick();
        waitFor(() -> MusicManager.getInstance().isPlaying());
        // the player is handed the download cache, not the audio URL
        assertEquals(DataSource.toDataSource((MediaDataSource) null), played.get(played.size() - 1));

        MyDownloadActivity mine = openScreen(MyDownloadActivity.class, null);
        RecyclerView books = mine.findViewById(R.id.recyclerViewBook);
        // The books grid holds one tile for the one downloaded book.
        waitFor(() -> books.getChildCount() == 1);
        assertEquals("情绪的力量", ((TextView) books.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // A completed download hides its state row.
        assertEquals(View.GONE, books.getChildAt(0).findViewById(R.id.ll_download_state).getVisibility());
        assertTrue(books.getChildAt(0).getWidth() < books.getWidth() / 2);  // tiles stand side by side

        mine.findViewById(R.id.ll_book_download).performClick();
        DownloadBookListActivity list = openScreen(DownloadBookListActivity.class, shadowOf(mine).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        // The audio URI is read before the delete, because the delete also removes the row.
        String audio = dao().loadAll().get(0).getDownloadUri();
        rows.getChildAt(0).findViewById(R.id.tv_del).performClick();
        // The list and the table are empty right after the tap, but the ExoPlayer download is
        // removed later, so only that step is waited for.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, dao().count());
        waitFor(() -> DownloadHelper.getInstance().getDownload(audio) == null);
    }

    @Test
    public void lessonDownloadsListPerCourseOpenItsChaptersAndDeleteTogether() {
        loginAs("13800000802");
        server.store.accountByPhone("13800000802").bought.add("lesson:201");
        // the downloads stay queued: nothing resumed them
        ColumnDetailActivity column = openScreen(ColumnDetailActivity.class, new Intent().putExtra("id", 201));
        View page = column.getWindow().getDecorView();
        // The chapter list has no id to find it by, so it is located by its adapter class; the
        // wait also covers the adapter having bound its first row.
        waitFor(() -> withAdapter(page, ChapterAdapter.class) != null && withAdapter(page, ChapterAdapter.class).getChildCount() > 0);
        RecyclerView chapters = withAdapter(page, ChapterAdapter.class);
        for (int i = 0; i < 2; i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so each row is scrolled to and the looper is idled before the tap.
            chapters.scrollToPosition(i);
            idle();
            chapters.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_download).performClick();
        }
        // Each tap on a chapter's download icon adds one row.
        assertEquals(2, dao().count());

        MyDownloadActivity mine = openScreen(MyDownloadActivity.class, null);
        RecyclerView lessons = mine.findViewById(R.id.recyclerViewLesson);
        waitFor(() -> lessons.getChildCount() == 1);
        assertEquals("女性领导力21讲", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Nothing has downloaded yet, since the downloads are still queued, so the count reads 0
        // of the course's 2 chapters.
        assertEquals("已下载0/2", ((TextView) lessons.getChildAt(0).findViewById(R.id.tv_download_progress)).getText().toString());

        mine.findViewById(R.id.ll_lesson_download).performClick();
        DownloadLessonListActivity courses = openScreen(DownloadLessonListActivity.class, shadowOf(mine).getNextStartedActivity());
        RecyclerView rows = courses.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        // Tapping the course row opens DownloadActivity for that course.
        rows.getChildAt(0).findViewById(R.id.content).performClick();
        Intent next = shadowOf(courses).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        DownloadActivity downloads = openScreen(DownloadActivity.class, next);
        assertEquals("女性领导力21讲", ((TextView) downloads.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView items = downloads.findViewById(R.id.recyclerView);
        waitFor(() -> items.getChildCount() == 2);
        // The newest row has the highest Id; the first list item is expected to show it.
        DownloadInfo newest = dao().queryBuilder().orderDesc(DownloadInfoDao.Properties.Id).list().get(0);
        // bytes done of the audio's bytes
        assertEquals(ConvertUtil.byte2FitMemorySize(0) + "/" + ConvertUtil.byte2FitMemorySize(newest.getLength()),
                ((TextView) items.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // Pausing a queued download shows a toast and moves it to STATE_STOPPED.
        items.getChildAt(0).findViewById(R.id.iv_control).performClick();
        waitFor(() -> "下载已暂停".equals(toast()));
        waitFor(() -> DownloadHelper.getInstance().getDownloadStatus(newest.getDownloadUri()) == Download.STATE_STOPPED);

        // A single delete on the course row removes both chapter rows and both ExoPlayer
        // downloads.
        rows.getChildAt(0).findViewById(R.id.tv_del).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, dao().count());
        waitFor(() -> ExoDownload.getInstance().getDownloadManager().getCurrentDownloads().isEmpty());
        // my downloads refreshes to its empty lesson grid
        waitFor(() -> !lessons.isShown());
    }

    @Test
    public void batchDownloadOfASubjectsBooks() {
        loginAs("13800000803");
        // The subject is granted through the store's grant, not by adding to bought.
        server.store.grant(server.store.accountByPhone("13800000803"), "subject", 301, null);
        SubjectDetailActivity subject = openScreen(SubjectDetailActivity.class, new Intent().putExtra("id", 301));
        waitFor(() -> subject.findViewById(R.id.ll_play).getVisibility() == View.VISIBLE);

        // nothing ticked: nothing is added, and the app goes on
        subject.findViewById(R.id.tv_batch_downlaod).performClick();
        // lastPopup returns the last view added to the content frame, which is where the popup
        // attaches.
        lastPopup(subject).findViewById(R.id.btn_download).performClick();
        waitFor(() -> "添加下载任务成功".equals(toast()));
        assertEquals(0, dao().count());

        subject.findViewById(R.id.tv_batch_downlaod).performClick();
        View popup = lastPopup(subject);
        assertTrue(popup instanceof BatchDownloadPopup);
        // Select all ticks every book; the idle lets the tip text update before it is read.
        popup.findViewById(R.id.tv_all).performClick();
        idle();
        // The tip counts the 3 selected items.
        assertTrue(((TextView) popup.findViewById(R.id.tv_tip)).getText().toString().startsWith("已选择3条,共"));
        popup.findViewById(R.id.btn_download).performClick();
        // One row is added per selected book.
        waitFor(() -> dao().count() == 3);
    }

    @Test
    public void toggleAddsResumesAndOtherwiseOnlyTells() {
        loginAs("13800000804");
        // The chapter is fetched through the app's own Http client from the stub server, blocking
        // until the first result.
        Chapter chapter = Http.create().getRequest().bookDetail(102).compose(ResponseTransformer.handleResult()).blockingFirst().getChapter();
        chapter.setType("book");
        String audio = chapter.getAudio();
        DownloadHelper helper = DownloadHelper.getInstance();

        Chapter silent = new Chapter();
        silent.setTitle("无声");
        silent.setAudio("");
        // An empty audio URL adds nothing; toggleDownload returns STATE_REMOVING, and the toast
        // begins with the chapter's title.
        assertEquals(Download.STATE_REMOVING, helper.toggleDownload(silent));
        waitFor(() -> "无声下载地址无效".equals(toast()));

        // A new chapter is added, and toggleDownload returns STATE_DOWNLOADING.
        assertEquals(Download.STATE_DOWNLOADING, helper.toggleDownload(chapter));
        waitFor(() -> "添加下载任务成功".equals(toast()));
        // downloads wait until the app resumes them
        waitFor(() -> helper.getDownloadStatus(audio) == Download.STATE_QUEUED);
        // Toggling a queued download returns STATE_DOWNLOADING again and only shows a toast.
        assertEquals(Download.STATE_DOWNLOADING, helper.toggleDownload(chapter));
        waitFor(() -> "音频下载中".equals(toast()));

        helper.pauseSingleTask(audio);
        waitFor(() -> helper.getDownloadStatus(audio) == Download.STATE_STOPPED);
        // Toggling a stopped download starts it again and reports that it has started.
        assertEquals(Download.STATE_DOWNLOADING, helper.toggleDownload(chapter));
        waitFor(() -> "下载已开始".equals(toast()));

        // Resuming all lets the queued download run to its end.
        helper.resumeAllTask();
        waitFor(() -> helper.isDownloadFinish(audio));
        // Once finished, toggling returns STATE_COMPLETED and only shows a toast.
        assertEquals(Download.STATE_COMPLETED, helper.toggleDownload(chapter));
        waitFor(() -> "音频已下载".equals(toast()));
        // Four toggles of the same chapter leave a single row.
        assertEquals(1, dao().count());

        // downloading it again keeps its row, so it stays in the download list
        helper.reDownload(dao().loadAll().get(0));
        assertEquals(chapter.getId(), dao().loadAll().get(0).getChapter_id());
    }

    /** A download still queued whose length is not known yet is listed at 0 %. */
    @Test
    public void queuedDownloadOfUnknownLengthIsListed() {
        loginAs("13800000805");
        Chapter chapter = Http.create().getRequest().bookDetail(103).compose(ResponseTransformer.handleResult()).blockingFirst().getChapter();
        chapter.setType("book");
        // An audio length of 0 stands for a length that is not known yet.
        chapter.setAudio_length(0);
        DownloadHelper.getInstance().toggleDownload(chapter);
        waitFor(() -> DownloadHelper.getInstance().getDownloadStatus(chapter.getAudio()) == Download.STATE_QUEUED);

        DownloadActivity downloads = openScreen(DownloadActivity.class, new Intent().putExtra("type", "book"));
        RecyclerView items = downloads.findViewById(R.id.recyclerView);
        waitFor(() -> items.getChildCount() == 1);
        // The progress reads 0 while the length is unknown.
        assertEquals(0, ((ProgressBar) items.getChildAt(0).findViewById(R.id.progressBar)).getProgress());
    }

    private <T extends Activity> T openScreen(Class<T> type, Intent intent) {
        // A null intent becomes an empty one; setClass points the intent at the given activity
        // either way, and setup runs the activity through to its resumed state.
        ActivityController<T> screen = Robolectric.buildActivity(type, (intent == null ? new Intent() : intent).setClass(RuntimeEnvironment.getApplication(), type));
        screens.add(screen.setup());
        return screen.get();
    }

    private static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DownloadInfoDao dao() {
        // Reads the live DownloadInfo table from the app's DAO session, so counts include rows
        // written by the screens.
        return App.getInstance().getDaoSession().getDownloadInfoDao();
    }

    private static View lastPopup(Activity activity) {
        // The idle runs posted work first, so a popup shown that way is attached before the last
        // child is taken; any view added last is returned, popup or not.
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static RecyclerView withAdapter(View root, Class<?> adapter) {
        // Depth-first search: the first RecyclerView whose adapter is of the given class is
        // returned, and null if none is found. isInstance is false for a null adapter, so a list
        // with no adapter yet is skipped.
        if (root instanceof RecyclerView && adapter.isInstance(((RecyclerView) root).getAdapter())) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = withAdapter(((ViewGroup) root).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }
}
