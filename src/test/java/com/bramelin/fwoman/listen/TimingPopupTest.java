/*
 * Tests the sleep timer of a detail page. A helper opens the timer popup, taps one option and
 * waits until the timer label shows a countdown. For fixed times, each test moves the saved end
 * time to one second ahead, because the countdown reads the wall clock. The "end of track" option
 * is checked by running the main looper past the 60 s track length from the base class. The last
 * test repeats the fixed-time case on a chapter downloaded beforehand.
 */
package com.bramelin.fwoman.listen;

import android.os.Looper;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.bean.resp.TimingInfo;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.view.TimingPopup;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimingPopupTest extends ListenTestBase {

    /**
     * A label that matches two digits, colon, two digits is taken as proof that the countdown
     * started.
     */
    private static void choose(DetailActivity page, String option) {
        page.findViewById(R.id.tv_timing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(withText(popup(page, TimingPopup.class), option));
        waitFor(() -> text(page, R.id.tv_timing).matches("\\d\\d:\\d\\d"));  // the countdown
    }

    @Test
    public void fixedTimeCountsDownAndPausesAtZero() {
        loginAs("13800000731");
        DetailActivity page = openDetail("book", 101);
        play(page);
        choose(page, "10分钟");
        // The countdown reads the wall clock, which a test cannot move: the ten minutes end in 1 s.
        TimingInfo chosen = SPHelper.getTiming();
        // The timing is read back, given an end time one second ahead and saved again, so the
        // pause comes within the test's wait.
        chosen.setEndTime(System.currentTimeMillis() + 1000);
        SPHelper.saveTiming(chosen);
        assertTrue(MusicManager.getInstance().isPlaying());
        waitFor(() -> MusicManager.getInstance().isPaused());
        waitFor(() -> text(page, R.id.tv_timing).equals("定时"));
        // Once the timer fires, the label goes back to its plain text and the saved timing is
        // cleared to null.
        assertNull(SPHelper.getTiming());
    }

    @Test
    public void endOfTrackStopsThereInsteadOfGoingOn() {
        loginAs("13800000732");
        buy("13800000732", "lesson:201");
        DetailActivity page = openDetail("lesson", 2011);
        play(page);
        choose(page, "播完当前声音");
        // 61 s of looper time passes the 60 s track end; the player must then be stopped on 2011
        // rather than moved on to the next chapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(MusicManager.getInstance().isPlaying());
        assertEquals("2011", MusicManager.getInstance().getNowPlayingSongId());
    }

    /** A downloaded chapter still counts the timer down and pauses at its end. */
    @Test
    public void downloadedChapterStillCountsDown() {
        // Downloads need a network that is reported as validated.
        validatedNetwork();
        DownloadHelper.getInstance().resumeAllTask();  // as MainActivity does at start
        loginAs("13800000733");
        buy("13800000733", "book:101");
        DetailActivity page = openDetail("book", 101);
        page.findViewById(R.id.tv_download).performClick();
        // The download button's text changing to the completed label marks the chapter as stored
        // locally before playback starts.
        waitFor(() -> text(page, R.id.tv_download).equals("已完成"));
        play(page);
        choose(page, "10分钟");
        TimingInfo chosen = SPHelper.getTiming();
        chosen.setEndTime(System.currentTimeMillis() + 1000);
        SPHelper.saveTiming(chosen);
        waitFor(() -> MusicManager.getInstance().isPaused());
    }
}
