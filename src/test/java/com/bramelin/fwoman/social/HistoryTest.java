/*
 * Checks the play-history page: entries grouped by age under section headers, swipe delete, a
 * retried load-more, and the text shown when a history's chapter is gone. played() saves a play
 * through the HTTP client, then moves matching history rows in the server's store back by whole
 * days. This lets the grouping see plays from different days without waiting. Store records are
 * changed after the save requests and before the page opens, so the page's first load sees the
 * changed values.
 */
package com.bramelin.fwoman.social;

import android.view.View;
import android.widget.TextView;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.book.HistoryActivity;
import com.bramelin.fwoman.adapter.BookAdapter;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets all six history rows be laid out as children at once, which
 * getChildAt(0..5) needs.
 */
@Config(qualifiers = "h1200dp")
public class HistoryTest extends AppTestBase {

    /** J35: plays of today, three days and a month ago under 今天 / 本周 / 更早; a swipe deletes one. */
    @Test
    public void historyIsGroupedByAgeAndSwipeDeletes() {
        loginAs("13800001205");
        played(101, "book", 1011, 0);
        played(102, "book", 1021, 3);
        played(201, "lesson", 2011, 30);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.iv_history).performClick();
        HistoryActivity page = open(HistoryActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> page.recyclerView.getAdapter() != null);
        // Six items are three group headers plus one play under each.
        assertEquals(6, page.recyclerView.getAdapter().getItemCount());
        String[] rows = {"今天", "书籍 | 情绪的力量", "本周", "书籍 | 温柔的坚持", "更早", "课程 | 女性领导力21讲"};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], withText(page.recyclerView.getChildAt(i), rows[i]) != null);
        }

        page.recyclerView.getChildAt(3).findViewById(R.id.tv_del).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // Deleting the only entry of the middle group removes its header too: 6 items become 4.
        assertEquals(4, page.recyclerView.getAdapter().getItemCount());
        assertFalse(shows(page, "本周"));
        assertEquals(2, server.store.histories.stream().filter(h -> h.account_id == accountId()).count());
    }

    private static void played(int id, String type, int chapterId, int daysAgo) {
        Http.create().getRequest().playSave(id, type, chapterId).compose(ResponseTransformer.handleResult()).blockingFirst();
        for (Store.History h : server.store.histories) {
            // The long literal keeps the product in long arithmetic; 30 days subtracts 30 × 86400
            // = 2,592,000 seconds. Every history row of the account with this morph_id is moved,
            // whatever its type.
            if (h.account_id == accountId() && h.morph_id == id) h.update_time -= daysAgo * 86400L;
        }
    }

    /**
     * Tied to the phone number of the grouping test, so played() ages only that account's rows.
     */
    private static int accountId() {
        return server.store.accountByPhone("13800001205").id;
    }

    /** A failed load-more is asked for again on the next one. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        loginAs("13800001209");
        Http.create().getRequest().playSave(101, "book", 1011).compose(ResponseTransformer.handleResult()).blockingFirst();
        HistoryActivity page = open(HistoryActivity.class, null);
        waitFor(() -> page.recyclerView.getAdapter() != null);
        assertEquals(2, loadMoreAfterAFailure(page.smartRefreshLayout, "historyList")[0]);
    }

    /** A book's history whose chapter is gone shows the position played, in the history list and in a book list of histories. */
    @Test
    public void bookHistoryWithoutItsChapterShowsThePosition() {
        String phone = "13800001206";
        loginAs(phone);
        Http.create().getRequest().playSave(101, "book", 1011).compose(ResponseTransformer.handleResult()).blockingFirst();
        for (Store.History h : server.store.histories) {
            if (h.account_id == server.store.accountByPhone(phone).id) {
                // A zero chapter_id with duration 30 is the case that shows the played position,
                // formatted as 00′30′′.
                h.chapter_id = 0;
                h.duration = 30;
            }
        }
        HistoryActivity page = open(HistoryActivity.class, null);
        // Two children are the single group header and the one history entry.
        waitFor(() -> page.recyclerView.getChildCount() == 2);
        assertTrue(withText(page.recyclerView.getChildAt(1), "上次播放至00′30′′") != null);

        List<Book> books = Http.create().getRequest().historyList(1, 20, null).compose(ResponseTransformer.handleResult()).blockingFirst();
        // The same formatting is checked on BookAdapter by building one outside any list and
        // creating and binding its holder by hand.
        BookAdapter adapter = new BookAdapter(page, books, 5);
        BookAdapter.ViewHolder row = adapter.onCreateViewHolder(page.recyclerView, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("上次播放至00′30′′", ((TextView) row.itemView.findViewById(R.id.tv_history)).getText().toString());
    }
}
