/*
 * Tests the mini player bar that the main screen shares with the detail pages. The first test
 * plays a book on its detail page and then opens the main screen. It checks that tapping the bar
 * while audio plays starts that book's detail screen, and that tapping it while paused resumes
 * playback. The second test reads the player's private listener list by reflection to check that a
 * recreated main screen leaves exactly one registration behind, and none once it is destroyed.
 */
package com.bramelin.fwoman.listen;

import android.content.Intent;
import android.os.Looper;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MiniPlayerTest extends ListenTestBase {

    @Test
    public void opensThePlayingBookAndResumesAPausedOne() {
        loginAs("13800000761");
        DetailActivity page = openDetail("book", 101);
        play(page);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The application's queue of started activities is drained below, so the next intent read
        // after the tap is the one the tap itself starts.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;

        main.findViewById(R.id.rl_play_control).performClick();
        Intent next = app.getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("id", 0));
        assertEquals("book", next.getStringExtra("type"));

        // Idling the main looper runs the work the pause posted before the bar is tapped again;
        // the tap must then resume playback.
        MusicManager.getInstance().pauseMusic();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_play_control).performClick();
        assertTrue(MusicManager.getInstance().isPlaying());
    }

    /** A main screen made again (a rotation) leaves only the new one listening to the player. */
    @Test
    public void recreatedMainScreenLeavesThePlayer() throws Exception {
        // The field is private, so it is read by reflection; the same live List object is re-read
        // after each step, so its size follows registrations as they happen.
        Field field = MusicManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(MusicManager.getInstance());
        // The checks are relative to this count, so listeners added by other screens earlier in
        // the run do not affect them.
        int before = listeners.size();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();
        // After recreate the old instance is gone and the new one is registered, so the count is
        // exactly one above the start, for example 0 then 1, not 2.
        assertEquals(before + 1, listeners.size());
        main.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
