/*
 * Checks the listening rank screen and the message list, both opened through the login-checking
 * navigation helper after a login. The rank tests read the user's own card and the medal shown on
 * each row. The message test checks that tapping the message without a link starts nothing while
 * the one with a link opens a subject.
 */
package com.bramelin.fwoman.discover;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.RankActivity;
import com.bramelin.fwoman.activity.other.MessageActivity;
import com.bramelin.fwoman.activity.subject.SubjectDetailActivity;
import com.bramelin.fwoman.adapter.RankAdapter;
import com.bramelin.fwoman.bean.resp.Rank;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RankAndMessagesTest extends ScreenTestBase {

    /**
     * toActivityCheckLogin starts the screen itself; each caller logs in first, and the assert
     * fails if any other screen was started.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        GoToActivityUtils.toActivityCheckLogin(screen);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void rankShowsOwnCardAndTheBoard() {
        String phone = "13900000401";
        loginAs(phone);
        // 500 × 3600 × 1000 = 1,800,000,000 ms, which the card must show as 500 hours and as 500h.
        server.store.accountByPhone(phone).listen_ms = 500 * 3600 * 1000L;
        RankActivity rank = open(RankActivity.class);
        waitFor(() -> shows(rank, "共收听500小时"));
        assertEquals("500h", ((TextView) rank.findViewById(R.id.tv_time_num)).getText().toString());
        assertEquals("0本", ((TextView) rank.findViewById(R.id.tv_book_num)).getText().toString());
    }

    @Test
    public void messageWithALinkOpensIt() {
        loginAs("13900000402");
        MessageActivity messages = open(MessageActivity.class);
        waitFor(() -> shows(messages, "欢迎来到倾听"));

        tap(messages.findViewById(android.R.id.content), "欢迎加入");
        assertNull(shadowOf(messages).getNextStartedActivity());
        tap(messages.findViewById(android.R.id.content), "欢迎来到倾听");
        // The message tapped first started nothing, while this one opens SubjectDetailActivity for
        // subject 301.
        Intent subject = shadowOf(messages).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals(301, subject.getIntExtra("id", 0));
    }

    /** Ranks 1 to 3 show their own medal wherever their rows stand, e.g. a board starting at rank 2 and three tied at the third place. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void medalsFollowTheRankNotTheRow() {
        loginAs("13900000403");
        RankActivity rank = open(RankActivity.class);
        RecyclerView board = rank.findViewById(R.id.recyclerView);
        // Waits until the screen has set its own adapter before replacing it with a hand-made
        // board.
        waitFor(() -> board.getAdapter() != null);
        // Four rows ranked 2, 3, 3 and 3: a board starting at rank 2, with three tied for third.
        List<Rank> ranks = new Gson().fromJson("[{\"no\":2},{\"no\":3},{\"no\":3},{\"no\":3}]", new TypeToken<List<Rank>>() {}.getType());
        board.setAdapter(new RankAdapter(rank, ranks));
        // The tall screen from the Config lets all four rows be laid out as children.
        waitFor(() -> board.getChildCount() == 4);
        int[] medals = {R.drawable.ic_list_n2, R.drawable.ic_list_n3, R.drawable.ic_list_n3, R.drawable.ic_list_n3};
        for (int i = 0; i < medals.length; i++) {
            ImageView medal = board.getChildAt(i).findViewById(R.id.iv_rank);
            // Robolectric records the resource each drawable was created from, so row i must use
            // medal i: n2 once, then n3 three times.
            assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
        }
    }
}
