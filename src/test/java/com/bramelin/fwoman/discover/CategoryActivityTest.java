/*
 * Tests CategoryActivity's tabbed book and lesson lists. These are reached from the home screen's
 * category tile or hot-lessons More link, from GoToActivityUtils, or from a direct intent. The
 * chooser popup switches the ViewPager tab, an empty category shows the empty view, and a failed
 * load in a tab's list must stop and be retried. Tests that change the shared test server's store
 * restore it in finally, so later tests see the normal data.
 */
package com.bramelin.fwoman.discover;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.book.CategoryActivity;
import com.bramelin.fwoman.activity.column.ColumnDetailActivity;
import com.bramelin.fwoman.fragment.book.BookRecommendFragment;
import com.bramelin.fwoman.fragment.lesson.LessonListFragment;
import com.bramelin.fwoman.fragment.lesson.LessonRecommendFragment;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.view.CategoryPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1200dp-tall screen lets more tiles and list rows be laid out, so the texts looked for by shows
 * and tap are on screen.
 */
@Config(qualifiers = "h1200dp")
public class CategoryActivityTest extends ScreenTestBase {

    /**
     * Builds MainActivity and waits until the hot-lessons section shows, meaning the home data has
     * arrived.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "热门课程"));
        return main;
    }

    private static CategoryActivity open(Intent intent) {
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    @Test
    public void categoryTileOpensItsTabAndTheChooserSwitches() {
        MainActivity main = home();
        tap(main.findViewById(android.R.id.content), "职场进阶");
        CategoryActivity category = open(shadowOf(main).getNextStartedActivity());
        waitFor(() -> shows(category, "职场沟通术"));
        ViewPager pager = category.findViewById(R.id.viewPager);
        // The tapped tile opens the category at tab 3; choosing the other category in the popup
        // below moves the pager to tab 1.
        assertEquals(3, pager.getCurrentItem());

        category.findViewById(R.id.iv_category).performClick();
        CategoryPopupView chooser = popup(category, CategoryPopupView.class);
        waitFor(() -> withText(chooser, "心理成长") != null);
        tap(chooser, "心理成长");
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> shows(category, "自我关怀练习"));
    }

    @Test
    public void hotLessonsMoreOpensLessonCategories() {
        loginAs("13900000101");
        MainActivity main = home();
        View title = withText(main.findViewById(android.R.id.content), "热门课程");
        ((View) title.getParent()).findViewById(R.id.tv_more).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Type 2 is the lesson list; tapping the column on it must open ColumnDetailActivity with
        // id 203.
        assertEquals(2, intent.getIntExtra("type", 0));
        CategoryActivity category = open(intent);
        waitFor(() -> shows(category, "创业者的第一年") && shows(category, "女性成长"));

        tap(category.findViewById(android.R.id.content), "创业者的第一年");
        Intent column = shadowOf(category).getNextStartedActivity();
        assertEquals(ColumnDetailActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(203, column.getIntExtra("id", 0));
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() {
        shelve(true);
        try {
            // GoToActivityUtils starts the screen from the application context, so its intent is
            // read from the application's shadow rather than from an activity.
            GoToActivityUtils.toCategory(1, 2);
            CategoryActivity category = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            waitFor(() -> shows(category, "亲子教育") && shows(category, "暂无数据"));
        } finally {
            shelve(false);
        }
    }

    /** Takes category 2's only book off the shelves, or puts it back. */
    private static void shelve(boolean removed) {
        // Edits the shared store under its lock, marking book 103 as removed or not.
        synchronized (server.store) {
            server.store.books.get(103).addProperty("removed", removed);
        }
    }

    /** Lists whose first page failed: a failed refresh or load-more stops, and the failed page is asked again. */
    @Test
    public void failedListsStopSpinningAndAskTheFailedPageAgain() {
        // Puts the book call in offline before the screen opens, so the tab's first load meets the
        // failure.
        offline.add("categoryBook");
        CategoryActivity books = open(new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("type", 1));
        failAndRetry(books, BookRecommendFragment.class, "categoryBook");

        offline.add("categoryLesson");
        CategoryActivity lessons = open(new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("type", 2).putExtra("id", 11));
        failAndRetry(lessons, LessonRecommendFragment.class, "categoryLesson");
        // Adds the lesson call once more for the second lesson tab of the same screen.
        offline.add("categoryLesson");
        failAndRetry(lessons, LessonListFragment.class, "categoryLesson");
    }

    private static void failAndRetry(CategoryActivity page, Class<? extends Fragment> type, String call) {
        // Waits until a fragment of the given type is attached, then takes the view of the first
        // one.
        waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        View tab = page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
        SmartRefreshLayout list = tab.findViewById(R.id.smartRefreshLayout);
        // Refreshes, waits for the list to settle, then runs the failed load-more, whose result
        // must hold 2 in its second slot; afterwards the list must have an adapter.
        pull(list, true);
        waitForSettled(list);
        assertEquals(2, loadMoreAfterAFailure(list, call)[1]);
        waitForSettled(list);
        assertNotNull(((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter());
    }
}
