/*
 * Checks the search flow reached from the home screen. It covers searching with an empty field,
 * tapping a suggested tag, opening the full paged lists through their more links, the no-result
 * view, and recovery of three paged result lists after failed requests. openFromHome builds
 * MainActivity, waits for home content, clicks the search bar and builds SearchActivity from the
 * intent that click started. The three recovery tests share one helper that marks the list's
 * request name offline before opening it with the query under "content".
 */
package com.bramelin.fwoman.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.column.ColumnDetailActivity;
import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.activity.search.SearchActivity;
import com.bramelin.fwoman.activity.search.SearchAuthorListActivity;
import com.bramelin.fwoman.activity.search.SearchBookListActivity;
import com.bramelin.fwoman.activity.search.SearchLessonListActivity;
import com.bramelin.fwoman.discover.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets lists lay out several rows at once, which the getChildAt(0) and
 * getChildAt(1) lookups below rely on.
 */
@Config(qualifiers = "h1200dp")
public class SearchActivityTest extends ScreenTestBase {

    /** Opens search from the home page, as a user does, once its tags have arrived. */
    private SearchActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "热门课程"));
        main.findViewById(R.id.rl_search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The search page is returned only after its own hot-author section shows, so callers can
        // tap tags or type at once.
        waitFor(() -> shows(search, "热门作者"));
        return search;
    }

    private static View content(android.app.Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static void searchFor(SearchActivity search, String query) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(query);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling as
        // the keyboard's search key would, without a keyboard.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void emptyFieldSearchesTheHomeTip() {
        SearchActivity search = openFromHome();
        assertEquals("情绪的力量", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());

        // With the field left empty, this button searches for the hint text asserted above, and
        // the wait looks for a line from that result.
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> shows(search, "读懂情绪，才能善待自己。"));

        View results = content(search);
        assertNotNull(withText(results, "书籍"));
        assertEquals(View.GONE, withText(results, "更多").getVisibility());
    }

    @Test
    public void tagSearchShowsBooksLessonsAndTeachers() {
        loginAs("13900000501");
        SearchActivity search = openFromHome();
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        assertEquals(rows.getWidth(), rows.getChildAt(0).getWidth());  // hot words across the list
        tap(content(search), "林一舟");
        waitFor(() -> shows(search, "创业导师"));

        View results = content(search);
        assertEquals("林一舟", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertNotNull(withText(results, "职场沟通术"));
        // An author has nothing to open; a lesson opens its column.
        assertNull(tapTarget(results, "创业导师"));
        tap(results, "女性领导力21讲");
        Intent column = shadowOf(search).getNextStartedActivity();
        assertEquals(ColumnDetailActivity.class.getName(), column.getComponent().getClassName());
        // The default of 0 makes a missing "id" extra fail this check rather than pass by chance.
        assertEquals(201, column.getIntExtra("id", 0));
    }

    @Test
    public void moreOpensTheFullPagedLists() {
        SearchActivity search = openFromHome();
        // A single common character matches items in more than one section, so the sections below
        // both have rows with a more link.
        searchFor(search, "的");
        waitFor(() -> shows(search, "课程"));

        RecyclerView sections = search.findViewById(R.id.recyclerView);
        // Row 0 is the book section and row 1 the lesson section, and each more link starts an
        // intent carrying the query.
        sections.getChildAt(0).findViewById(R.id.tv_more).performClick();
        Intent books = shadowOf(search).getNextStartedActivity();
        assertEquals("的", books.getStringExtra("content"));
        SearchBookListActivity bookList = Robolectric.buildActivity(SearchBookListActivity.class, books).setup().get();
        RecyclerView bookRows = bookList.findViewById(R.id.recyclerView);
        waitFor(() -> bookRows.getAdapter() != null);
        // Five rows are expected in the full book list's first load for this query.
        assertEquals(5, bookRows.getAdapter().getItemCount());

        sections.getChildAt(1).findViewById(R.id.tv_more).performClick();
        Intent lessons = shadowOf(search).getNextStartedActivity();
        SearchLessonListActivity lessonList = Robolectric.buildActivity(SearchLessonListActivity.class, lessons).setup().get();
        waitFor(() -> shows(lessonList, "创业者的第一年"));
    }

    @Test
    public void noHitShowsTheNoResultView() {
        SearchActivity search = openFromHome();
        searchFor(search, "没有这本书");
        waitFor(() -> shows(search, "没有找到您要的结果~"));
    }

    @Test
    public void bookListRecoversFromFailedRequests() {
        recoversFromFailedRequests(SearchBookListActivity.class, "searchBook");
    }

    @Test
    public void lessonListRecoversFromFailedRequests() {
        recoversFromFailedRequests(SearchLessonListActivity.class, "searchLesson");
    }

    @Test
    public void authorListRecoversFromFailedRequests() {
        recoversFromFailedRequests(SearchAuthorListActivity.class, "searchAuthor");
    }

    /**
     * Offline, the first page, a refresh and a load-more fail, and each spinner stops; back online,
     * load-more asks for page 2 again and shows what it gets.
     */
    private void recoversFromFailedRequests(Class<? extends BaseListActivity<?>> type, String call) {
        // Adding the request name before the list opens makes its very first page load fail, which
        // the toast wait then detects.
        offline.add(call);
        BaseListActivity<?> list = open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("content", "的"));
        waitFor(() -> toast() != null);
        // A refresh while still offline must also end, which waitForSettled checks before
        // load-more is tried.
        pull(list.smartRefreshLayout, true);
        waitForSettled(list.smartRefreshLayout);
        assertEquals(2, loadMoreAfterAFailure(list.smartRefreshLayout, call)[1]);
        waitFor(() -> list.recyclerView.getAdapter() != null);
    }
}
