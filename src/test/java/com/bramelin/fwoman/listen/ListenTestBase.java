package com.bramelin.fwoman.listen;

import android.view.View;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;


/**
 * The detail screens of the listening jobs, over a device whose player knows every source as a
 * 60 s track.
 */
public abstract class ListenTestBase extends AppTestBase {
    @Before
    public void devicePlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    protected static void play(DetailActivity page) {
        page.findViewById(R.id.rl_play_control).performClick();
        waitFor(() -> MusicManager.getInstance().isPlaying()
                && MusicManager.getInstance().getNowPlayingSongId().equals(page.detail.getChapter().getStringId()));
    }

    protected static void buy(String phone, String item) {
        server.store.accountByPhone(phone).bought.add(item);
    }

    /** Taps the view, or the nearest one around it that takes taps (a list row, a tab). */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }
}
