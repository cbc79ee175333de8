/*
 * Follows the column screens: the recommended-columns list opened through a lesson_list scheme, a
 * column's detail with its buy bar and chapters tab, and what tapping a free or a locked chapter
 * does. It also checks the empty list, load-more retries on the list and on the chapters tab, and
 * that a destroyed detail screen does not react to a reply that arrives late. Shared helpers open
 * the list through GoToActivityUtils and read the started intents from Robolectric shadows.
 */
package com.bramelin.fwoman.discover;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.activity.column.ColumnDetailActivity;
import com.bramelin.fwoman.activity.column.ColumnListActivity;
import com.bramelin.fwoman.bean.resp.SchemeUrl;
import com.bramelin.fwoman.fragment.teacher.ChapterListFragment;
import com.bramelin.fwoman.net.ApiService;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1200dp")
public class ColumnTest extends ScreenTestBase {

    /**
     * A scheme whose view is lesson_list starts the column list; the intent is read from the
     * application shadow because no activity starts it.
     */
    private static ColumnListActivity openColumnList() {
        SchemeUrl scheme = new SchemeUrl();
        scheme.setView("lesson_list");
        GoToActivityUtils.toActivityWithScheme(scheme);
        return Robolectric.buildActivity(ColumnListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The column's chapters tab, reached from the recommended-columns list. */
    private static ColumnDetailActivity openChapters(String phone) {
        loginAs(phone);
        ColumnListActivity list = openColumnList();
        waitFor(() -> shows(list, "女性领导力21讲"));
        tap(list.findViewById(android.R.id.content), "女性领导力21讲");
        ColumnDetailActivity detail = Robolectric.buildActivity(ColumnDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(detail, "共3节课"));
        // The bottom buy bar must be visible before the chapters tab, pager index 1, is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_buy).getVisibility());
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> shows(detail, "找到你的优势"));
        return detail;
    }

    @Test
    public void freeChapterOpensItsDetail() {
        ColumnDetailActivity detail = openChapters("13900000301");
        tap(detail.findViewById(android.R.id.content), "发刊词：领导力从认识自己开始");
        Intent chapter = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), chapter.getComponent().getClassName());
        // The free first chapter opens DetailActivity as a lesson with id 2011.
        assertEquals(2011, chapter.getIntExtra("id", 0));
        assertEquals("lesson", chapter.getStringExtra("type"));
    }

    @Test
    public void lockedChapterAsksToBuyTheCourse() {
        ColumnDetailActivity detail = openChapters("13900000302");
        tap(detail.findViewById(android.R.id.content), "找到你的优势");
        // A locked chapter toasts and starts no screen.
        assertEquals("请先购买课程", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void emptyColumnListShowsTheEmptyView() {
        shelve(true);
        try {
            ColumnListActivity list = openColumnList();
            waitFor(() -> shows(list, "暂无数据"));
        } finally {
            shelve(false);
        }
    }

    /** Takes every column off the shelves, or puts them back. */
    private static void shelve(boolean removed) {
        synchronized (server.store) {
            // Marks every column in the shared store under its lock; the empty-list test puts them
            // back in finally.
            for (JsonObject column : server.store.columns.values()) column.addProperty("removed", removed);
        }
    }

    /** A failed load-more is asked for again on the next one. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        ColumnListActivity list = openColumnList();
        waitFor(() -> shows(list, "女性领导力21讲"));
        // Here the first slot of the helper's result must be 2, while the chapter and category
        // lists check the second slot.
        assertEquals(2, loadMoreAfterAFailure(list.smartRefreshLayout, "columns")[0]);
    }

    /** A column left before its detail arrives: the answer no longer reaches the closed screen. */
    @Test
    public void closedDetailTakesNoLateAnswer() {
        // Keeps the real service so the proxy can forward calls to it.
        ApiService api = Http.request;
        PublishSubject<Object> left = PublishSubject.create();
        // The proxy holds back columnDetail's subscription until left completes and passes every
        // other call through by reflection, so the detail request cannot be answered while the
        // screen is still open.
        Http.request = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> method.getName().equals("columnDetail")
                        ? api.columnDetail((int) args[0]).delaySubscription(left) : method.invoke(api, args));
        ActivityController<ColumnDetailActivity> detail = Robolectric.buildActivity(ColumnDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ColumnDetailActivity.class).putExtra("id", 201)).setup();
        // The screen is fully taken down before left completes, so the answer arrives only after
        // destroy.
        detail.pause().stop().destroy();
        left.onComplete();
        idleFor(1000);
        // No toast after a second of idling means the late answer, or its failure, reached no
        // screen.
        assertNull(toast());
    }

    @Test
    public void failedChapterPageStopsTheFooterAndIsAskedAgain() {
        ColumnDetailActivity detail = openChapters("13900000303");
        SmartRefreshLayout list = null;
        // Finds the chapter fragment among the detail's fragments and reads its list from the
        // fragment's field.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChapterListFragment) list = ((ChapterListFragment) f).smartRefreshLayout;
        }
        assertEquals(2, loadMoreAfterAFailure(list, "chapterList")[1]);
    }
}
