/*
 * Exercises collecting items: the collect button and its counter on a book's detail page, the
 * removed-item error, and the collections page with book and course tabs and swipe delete. A
 * further test retries a failed load-more of collected books. Each test logs in as a different
 * phone number. collect() adds an item through the app's own HTTP client and blocks until the
 * first result, so the server already holds it when the screen under test opens.
 */
package com.bramelin.fwoman.social;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.book.CollectActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.fragment.collect.BookCollectFragment;
import com.bramelin.fwoman.fragment.collect.ColumnCollectFragment;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectTest extends AppTestBase {

    /** J38 on the detail page: collect, then uncollect, each moving the count. */
    @Test
    public void collectsAndUncollectsABook() {
        loginAs("13800001202");
        DetailActivity detail = openDetail("book", 103);
        // The counter is read back as text and parsed, so its label must be a bare integer; after
        // collect then uncollect it must return to this value.
        int before = Integer.parseInt(text(detail, R.id.tv_collect));
        detail.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(String.valueOf(before + 1), text(detail, R.id.tv_collect));

        detail.findViewById(R.id.tv_collect).performClick();
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertEquals(String.valueOf(before), text(detail, R.id.tv_collect));
    }

    /** Error 20009: an item taken off the shelves while its page is open says so and closes the page. */
    @Test
    public void collectingARemovedBookClosesThePage() {
        loginAs("13800001203");
        DetailActivity detail = openDetail("book", 104);
        // The removed flag is set only after the page has loaded, so only the collect request
        // meets it. The finally block clears it so later uses of book 104 see it listed again.
        server.store.books.get(104).addProperty("removed", true);
        try {
            detail.findViewById(R.id.tv_collect).performClick();
            waitFor(() -> shows(detail, "本资源已下架"));
            // The confirm button of the removal dialog is what finishes the page.
            withText(detail.findViewById(android.R.id.content), "确定").performClick();
            assertTrue(detail.isFinishing());
        } finally {
            server.store.books.get(104).remove("removed");
        }
    }

    /** My collections from the account page: a tab each for books and courses; a swipe cancels. */
    @Test
    public void myCollectionsListBooksAndCoursesAndSwipeCancels() {
        loginAs("13800001204");
        collect(105, "book");
        collect(201, "lesson");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tv_person).performClick();
        // Idling lets the account page switched to by the click show before its collect entry is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_collect).performClick();
        CollectActivity page = open(CollectActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("我的收藏", text(page, R.id.tv_title));
        assertTrue(shows(page, "书籍") && shows(page, "课程"));

        // Fragment 0 is cast to the books tab and fragment 1 to the courses tab, in the order the
        // fragment manager holds them.
        BookCollectFragment books = (BookCollectFragment) page.getSupportFragmentManager().getFragments().get(0);
        ColumnCollectFragment columns = (ColumnCollectFragment) page.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> shows(page, "自我关怀练习") && columns.recyclerView.getAdapter() != null);
        assertEquals(1, columns.recyclerView.getAdapter().getItemCount());

        RecyclerView list = books.recyclerView;
        // Clicking tv_del directly fires the row's delete control without performing the swipe
        // gesture.
        list.getChildAt(0).findViewById(R.id.tv_del).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Only the lesson collect should remain on the server for this account, since just the
        // book was cancelled.
        assertEquals(1, server.store.collects.stream().filter(c -> c.account_id == server.store.accountByPhone("13800001204").id).count());
    }

    private static void collect(int id, String type) {
        Http.create().getRequest().collectAdd(id, type).compose(ResponseTransformer.handleResult()).blockingFirst();
    }

    /** A failed load-more of collected books is asked again for the same page. */
    @Test
    public void failedCollectPageIsAskedAgain() {
        loginAs("13800001205");
        collect(105, "book");
        CollectActivity page = open(CollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        BookCollectFragment books = (BookCollectFragment) page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> books.recyclerView.getAdapter() != null);
        assertEquals(2, loadMoreAfterAFailure(books.smartRefreshLayout, "collectBook")[1]);
    }
}
