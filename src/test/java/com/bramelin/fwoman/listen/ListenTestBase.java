package com.bramelin.fwoman.listen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /** The popup of this type shown over the screen, or null. */
    protected static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    /** The first view under root showing this text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest one around it that takes taps (a list row, a tab). */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
