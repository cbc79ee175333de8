/*
 * Tests the video and manuscript parts of a book detail page. Without a purchase, the video start
 * button shows the buy popup and the video stays idle. After buying, with Wi-Fi reported, the
 * video starts preparing and the audio that was playing is paused. The manuscript tab is reached
 * through the audio fragment's tab layout. It is clipped to a fixed height with a "more" icon
 * until the book is bought, and a related book row starts that book's detail screen.
 */
package com.bramelin.fwoman.listen;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.fragment.other.BookManuscriptFragment;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.view.BuyBookPopupView;
import com.bramelin.fwoman.view.MyVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoAndTextTest extends ListenTestBase {

    @Test
    public void videoPlaysOnlyWhenBoughtAndPausesTheAudio() {
        loginAs("13800000741");
        DetailActivity page = openDetail("book", 101);
        MyVideoView video = page.findViewById(R.id.myVideoView);
        // Not bought: the tap shows the buy popup, and the video stays in its normal state instead
        // of preparing.
        video.findViewById(R.id.start).performClick();
        assertNotNull(popup(page, BuyBookPopupView.class));
        assertEquals(Jzvd.STATE_NORMAL, video.state);

        // on Wi-Fi, so the video player does not first ask about mobile data
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        buy("13800000741", "book:101");
        // A second page is opened after the purchase; the first page is not used again.
        DetailActivity bought = openDetail("book", 101);
        // Audio is started first, so the check below can see the video start pause it.
        play(bought);
        MyVideoView boughtVideo = bought.findViewById(R.id.myVideoView);
        boughtVideo.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // PREPARING is as far as the video gets here, which is enough to show that playback was
        // accepted.
        assertEquals(Jzvd.STATE_PREPARING, boughtVideo.state);
        assertTrue(MusicManager.getInstance().isPaused());
    }

    /**
     * Takes the first fragment of the page as the audio part, taps its manuscript tab and lets 100
     * ms pass so the tab fragment has a view. It then returns the view of the manuscript fragment
     * among the audio fragment's children, or null if there is none.
     */
    private static View manuscript(DetailActivity page) {
        Fragment audio = page.getSupportFragmentManager().getFragments().get(0);
        tap(withText(audio.getView().findViewById(R.id.commonTabLayout), "文稿"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment tab : audio.getChildFragmentManager().getFragments()) {
            if (tab instanceof BookManuscriptFragment) return tab.getView();
        }
        return null;
    }

    @Test
    public void manuscriptIsClippedUntilBoughtAndRelatedBooksOpen() {
        loginAs("13800000742");
        View manuscript = manuscript(openDetail("book", 101));
        assertEquals(View.VISIBLE, manuscript.findViewById(R.id.iv_more).getVisibility());
        // Unbought, the text container is clipped to 300 dp, converted to pixels for the
        // comparison.
        assertEquals(SizeUtils.dp2px(300), manuscript.findViewById(R.id.rl_container).getLayoutParams().height);
        tap(withText(manuscript.findViewById(R.id.recyclerView), "自我关怀练习"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(105, next.getIntExtra("id", 0));
        assertEquals("book", next.getStringExtra("type"));

        buy("13800000742", "book:101");
        // After the purchase, a fresh page hides the "more" icon.
        assertEquals(View.GONE, manuscript(openDetail("book", 101)).findViewById(R.id.iv_more).getVisibility());
    }
}
