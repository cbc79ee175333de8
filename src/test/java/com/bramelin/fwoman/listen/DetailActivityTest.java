/*
 * Robolectric tests of the detail page's layout and loading for books and lessons. They check the
 * fragments, the counts, the purchase banner and liking on a book page. They also check a lesson's
 * course list and banner, the redirect to login when logged out, and that a failed load closes the
 * loading dialog. Purchases and offline endpoints go through the base's stub server, so a reopened
 * page shows what the server stored.
 */
package com.bramelin.fwoman.listen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.fragment.book.AudioFragment;
import com.bramelin.fwoman.fragment.book.VideoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailActivityTest extends ListenTestBase {

    @Test
    public void bookPageShowsTabsCountsAndTheBannerByPurchase() {
        loginAs("13800000701");
        DetailActivity page = openDetail("book", 101);
        // The loaded chapters belong to book 101.
        assertEquals(101, page.chapterList.get(0).getBook_id());
        // The audio fragment comes first and the video fragment second.
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof AudioFragment);
        assertTrue(page.getSupportFragmentManager().getFragments().get(1) instanceof VideoFragment);
        assertEquals("0", text(page, R.id.tv_comment));
        // Index 1 of getCompoundDrawables is the top drawable, so each count shows an icon above
        // its number.
        for (int count : new int[]{R.id.tv_comment, R.id.tv_collect, R.id.tv_admire}) {
            assertNotNull(((TextView) page.findViewById(count)).getCompoundDrawables()[1]);
        }
        // The tab bar's background is a color other than white.
        assertNotEquals(Color.WHITE, ((ColorDrawable) page.findViewById(R.id.slidingTabLayout).getBackground()).getColor());
        // An unbought book shows the banner with its buy button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_vip_tip).getVisibility());
        assertEquals("购买书籍", text(page, R.id.tv_vip_btn_1));

        page.findViewById(R.id.tv_admire).performClick();
        // A like raises the count to 1, and the reopened page still shows 1, so the server kept
        // it.
        waitFor(() -> text(page, R.id.tv_admire).equals("1"));
        waitForToast("点赞成功");

        buy("13800000701", "book:101");
        DetailActivity bought = openDetail("book", 101);
        assertEquals(View.GONE, bought.findViewById(R.id.rl_vip_tip).getVisibility());
        assertEquals("1", text(bought, R.id.tv_admire));
    }

    @Test
    public void lessonPageListsItsCourseAndOffersTheCourse() {
        loginAs("13800000702");
        // Lesson 2012 belongs to a course of three chapters, and the page opens on that lesson's
        // chapter.
        DetailActivity page = openDetail("lesson", 2012);
        assertEquals(3, page.chapterList.size());
        assertEquals("找到你的优势", page.detail.getChapter().getTitle());
        // Without a subscription, the banner shows its tip but no buy button.
        assertEquals("尚未订阅此课程", text(page, R.id.tv_vip_tip));
        assertEquals(View.GONE, page.findViewById(R.id.tv_vip_btn_1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.commonTabLayout).getVisibility());  // the intro alone
    }

    @Test
    public void loggedOutOpensTheLogin() {
        // With the login cleared, the page starts LoginActivity, which is read from the
        // application's shadow.
        SPHelper.clearLogin();
        open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("type", "book").putExtra("id", 101));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A book or lesson that fails to load closes the loading dialog. */
    @Test
    public void failedLoadClosesTheLoadingDialog() {
        loginAs("13800000703");
        // With bookDetail offline, the book page fails to load, and its loading dialog must still
        // close.
        offline.add("bookDetail");
        open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("type", "book").putExtra("id", 101));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The lesson page loads through chapterList; bookDetail is back online, so only that
        // request fails.
        offline.add("chapterList");
        offline.remove("bookDetail");
        open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("type", "lesson").putExtra("id", 2012));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
