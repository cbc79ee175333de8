/*
 * Robolectric tests of audio playback on the book detail page, read through the MusicManager
 * singleton. They check which chapters may play: free ones, a 3000 ms preview, and bought ones,
 * while a locked book opens the buy popup. They also cover buying from the preview's popup,
 * skipping, speed, the language switch, listening reports and auto-play of a book with no chapter.
 * Playback time is moved on by idling the main looper for a given duration, so the positions and
 * reports depend on that simulated time.
 */
package com.bramelin.fwoman.listen;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.db.HistoryPlayDbHelper;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.view.BuyBookPopupView;
import com.bramelin.fwoman.view.PayResultPopup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lxj.xpopup.impl.BottomListPopupView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AudioFragmentTest extends ListenTestBase {

    /**
     * The one player instance that every test reads, so its state carries from page to page within
     * a test.
     */
    private static MusicManager player() {
        return MusicManager.getInstance();
    }

    @Test
    public void playsOnlyWhatIsBoughtFreeOrPreviewed() {
        loginAs("13800000711");
        DetailActivity locked = openDetail("book", 103);
        locked.findViewById(R.id.rl_play_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(popup(locked, BuyBookPopupView.class));
        // An empty song id means nothing has started playing.
        assertEquals("", player().getNowPlayingSongId());

        play(openDetail("book", 101));  // free chapter
        assertEquals("1011", player().getNowPlayingSongId());
        play(openDetail("book", 102));  // 3 s preview
        assertEquals("1021", player().getNowPlayingSongId());
        // The preview chapter carries a free duration of 3000 ms.
        assertEquals(3000, player().getNowPlayingSongInfo().getFree_duration());

        buy("13800000711", "book:103");
        DetailActivity bought = openDetail("book", 103);
        play(bought);
        assertEquals("1031", player().getNowPlayingSongId());
        // A bought book plays without showing the buy popup.
        assertNull(popup(bought, BuyBookPopupView.class));
    }

    /** The preview ends at its end; bought from its popup, the reopened page plays on past it. */
    @Test
    public void previewEndsAtItsEndAndOnceBoughtPlaysOn() {
        String phone = "13800000712";
        loginAs(phone);
        DetailActivity page = openDetail("book", 102);
        play(page);
        // Two seconds in is still inside the 3000 ms preview; two more seconds pass its end, so
        // the player must be neither playing nor paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player().isPlaying() || player().isPaused());
        // The stored progress is clamped to the 3000 ms end of the preview.
        assertEquals(3000, HistoryPlayDbHelper.getInstance().getPlayProgress(page.detail.getChapter().getAudio()));
        BuyBookPopupView buy = popup(page, BuyBookPopupView.class);

        // The coin balance is set before the purchase; the idle lets the coin option apply before
        // buy is tapped.
        server.store.accountByPhone(phone).coins = 990;
        buy.findViewById(R.id.rl_coins).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        buy.findViewById(R.id.tv_buy).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> popup(page, PayResultPopup.class) != null);
        popup(page, PayResultPopup.class).findViewById(R.id.iv_ok).performClick();
        // The result popup's OK starts a fresh detail page, which is built from the started
        // intent.
        DetailActivity reopened = open(DetailActivity.class, shadowOf(page).getNextStartedActivity());
        waitFor(() -> player().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player().isPlaying());
        // A position past 4000 ms shows playback running beyond the 3000 ms preview.
        assertTrue(player().getPlayingPosition() > 4000);
        assertNull(popup(reopened, BuyBookPopupView.class));
    }

    @Test
    public void seekPastThePreviewPlaysNoneOfWhatFollows() {
        loginAs("13800000716");
        DetailActivity page = openDetail("book", 102);
        play(page);
        // Skipping forward from inside the preview lands past its end, so playback stops at 3000
        // ms and the buy popup opens.
        page.findViewById(R.id.iv_play_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player().isPlaying());
        assertEquals(3000, HistoryPlayDbHelper.getInstance().getPlayProgress(page.detail.getChapter().getAudio()));
        assertNotNull(popup(page, BuyBookPopupView.class));
    }

    @Test
    public void skipsOnlyWhilePlayingAndChangesSpeed() {
        loginAs("13800000713");
        DetailActivity page = openDetail("book", 101);
        play(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The seek bar's position after two seconds is the reference for the skips.
        long at = ((SeekBar) page.findViewById(R.id.seekBar)).getProgress();
        page.findViewById(R.id.iv_play_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Forward moves 15000 ms and backward moves back by the same amount.
        assertEquals(at + 15000, player().getPlayingPosition());
        page.findViewById(R.id.iv_play_backward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(at, player().getPlayingPosition());

        // Once paused, forward leaves the position unchanged.
        page.findViewById(R.id.rl_play_control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player().isPaused());
        page.findViewById(R.id.iv_play_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(at, player().getPlayingPosition());

        page.findViewById(R.id.ll_derailleur).performClick();
        // The 1.5x choice is picked by its text in the bottom list popup and shown as "1.5X".
        withText(popup(page, BottomListPopupView.class), "1.5倍").performClick();
        assertEquals("1.5X", text(page, R.id.tv_derailleur_num));
    }

    @Test
    public void switchesToEnglishFromTheStart() {
        loginAs("13800000714");
        DetailActivity page = openDetail("book", 101);
        play(page);
        // Five seconds in, the switch is confirmed; the English track restarts from under 1000 ms,
        // not from five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        page.findViewById(R.id.tv_change_language).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> player().isPlaying() && player().getNowPlayingSongInfo().getSongUrl().endsWith("1011-en.wav"));
        assertEquals("english", player().getNowPlayingSongInfo().getLanguage());
        assertTrue(player().getPlayingPosition() < 1000);
        waitForToast("切换成功");
    }

    @Test
    public void reportsListeningTimeAndWhereItPaused() {
        loginAs("13800000715");
        DetailActivity page = openDetail("book", 101);
        play(page);
        Store.Account account = server.store.accountByPhone("13800000715");
        // After 31 s of play the account's listening total is expected to be exactly 30000 ms, not
        // 31000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> account.listen_ms == 30000);

        page.findViewById(R.id.rl_play_control).performClick();
        // Pausing writes a history row with a duration of 31, in seconds.
        waitFor(() -> server.store.histories.stream().anyMatch(h -> h.account_id == account.id && h.duration == 31));
        assertFalse(player().isPlaying());
    }

    /** Auto-play asked for an item without a chapter opens the page and plays nothing. */
    @Test
    public void autoPlayOfAnItemWithoutChapterPlaysNothing() {
        loginAs("13800000717");
        // Book 105's chapters are emptied in the shared store, and the finally block puts them
        // back so later tests see the book's data.
        JsonObject book = server.store.books.get(105);
        JsonArray chapters = book.getAsJsonArray("chapters");
        book.add("chapters", new JsonArray());
        try {
            DetailActivity page = open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                    .putExtra("type", "book").putExtra("id", 105).putExtra("playNow", true));
            waitFor(() -> page.findViewById(R.id.rl_play_control) != null);
            // The page still opens with no chapter, and the player stays idle.
            assertNull(page.detail.getChapter());
            assertEquals("", player().getNowPlayingSongId());
        } finally {
            book.add("chapters", chapters);
        }
    }
}
