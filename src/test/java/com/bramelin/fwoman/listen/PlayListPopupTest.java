/*
 * Tests the chapter list popup of a detail page. Play history saved through the app's own request
 * puts two more books into the list. Its swipe rows then offer a download for the bought book,
 * delete a history entry on the server, and switch to another book by finishing the current page
 * and starting a new one. Choosing a chapter of an unbought course only shows a toast and keeps
 * the page open.
 */
package com.bramelin.fwoman.listen;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.view.PlayListPopup;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayListPopupTest extends ListenTestBase {

    /**
     * The popup is looked up only after 100 ms of main-looper time has passed, so it is attached
     * by then.
     */
    private static PlayListPopup showList(DetailActivity page) {
        page.findViewById(R.id.tv_book_list).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return popup(page, PlayListPopup.class);
    }

    /** The list row of this title. */
    private static View row(View list, String title) {
        // Climbs from the title's text view to the enclosing swipe row, which holds the download,
        // delete and content views; the title must sit inside such a row.
        View view = withText(list, title);
        while (!(view instanceof EasySwipeMenuLayout)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void downloadsDeletesAndSwitchesToAnotherBook() {
        loginAs("13800000721");
        // Saving history for 105 and 102 puts them in the list next to 101, which is why three
        // entries are expected below.
        for (int book : new int[]{105, 102}) {  // books listened to before
            Http.create().getRequest().playSave(book, "book", 0).compose(ResponseTransformer.handleResult()).blockingFirst();
        }
        // Only 105 is bought: its row can start a download, while the row of unbought 102 shows no
        // download icon.
        buy("13800000721", "book:105");
        DetailActivity page = openDetail("book", 101);
        assertEquals(3, page.chapterList.size());
        PlayListPopup list = showList(page);

        row(list, "自我关怀练习").findViewById(R.id.iv_download).performClick();
        waitForToast("添加下载任务成功");
        assertEquals(View.INVISIBLE, row(list, "温柔的坚持").findViewById(R.id.iv_download).getVisibility());

        row(list, "温柔的坚持").findViewById(R.id.tv_del).performClick();
        waitForToast("删除成功");
        int me = server.store.accountByPhone("13800000721").id;
        // The delete must reach the server's history store: no record for this account and book
        // 102 is left.
        assertTrue(server.store.histories.stream().noneMatch(h -> h.account_id == me && h.morph_id == 102));

        row(list, "自我关怀练习").findViewById(R.id.content).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(105, next.getIntExtra("id", 0));
        // Switching books finishes the current page; the new page for 105 is opened from the
        // started intent.
        assertTrue(page.isFinishing());
        open(DetailActivity.class, next);  // it plays at once
        waitFor(() -> MusicManager.getInstance().isPlaying() && MusicManager.getInstance().getNowPlayingSongId().equals("1051"));
    }

    @Test
    public void lockedLessonChapterAsksToBuyTheCourse() {
        loginAs("13800000722");
        DetailActivity page = openDetail("lesson", 2011);
        // The lesson was not bought, so tapping one of its chapters only shows a toast and the
        // page stays open.
        row(showList(page), "找到你的优势").findViewById(R.id.content).performClick();
        waitForToast("请先购买课程!");
        assertFalse(page.isFinishing());
    }
}
