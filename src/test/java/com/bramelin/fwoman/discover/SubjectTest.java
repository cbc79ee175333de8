/*
 * Robolectric tests that drive the subject-list screens with the stub server behind them. One test
 * goes from the main page's section to the subject list, then into a subject's detail. Others
 * check a bought subject's detail, a subject id that fails to load, and a list whose requests fail
 * offline and recover. A subject's detail shows a buy bar while it is unbought and a play bar once
 * bought, never both. The tests share the base's logged-in account, the server's store and the
 * offline set.
 */
package com.bramelin.fwoman.discover;

import android.content.Intent;
import android.view.View;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.activity.subject.SubjectDetailActivity;
import com.bramelin.fwoman.activity.subject.SubjectListActivity;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.view.BatchDownloadPopup;
import com.bramelin.fwoman.view.SharePopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test in the class runs on a screen 1200dp tall.
 */
@Config(qualifiers = "h1200dp")
public class SubjectTest extends ScreenTestBase {

    @Test
    public void subjectsMoreListsSubjectsAndOpensOne() {
        loginAs("13900000201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shows(main, "精选书单"));
        // The section's more link is looked up inside the title's parent, so the title text picks
        // which section's tv_more is clicked.
        View title = withText(main.findViewById(android.R.id.content), "精选书单");
        ((View) title.getParent()).findViewById(R.id.tv_more).performClick();
        // The list is built from the intent the main page started, so its extras come from that
        // click; the assertion on tv_title checks that the title passed through.
        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(list, "新手妈妈书单"));
        assertNotNull(withText(list.findViewById(R.id.tv_title), "精选书单"));

        // tap climbs from the row's text to its nearest clickable ancestor below the RecyclerView;
        // a row with no click listener makes tapTarget return null, and tap then fails.
        tap(list.findViewById(android.R.id.content), "新手妈妈书单");
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(detail, "陪孩子走过青春期"));
        // An unbought subject shows its discount and its original price.
        assertTrue(shows(detail, "限时6.4折") && shows(detail, "原价62.7元"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_play).getVisibility());

        // The right-hand icon of the nav bar opens the share popup.
        detail.findViewById(R.id.nav_right_img).performClick();
        assertNotNull(popup(detail, SharePopup.class));
    }

    @Test
    public void boughtSubjectPlaysAllAndBatchDownloads() {
        String phone = "13900000202";
        loginAs(phone);
        // The purchase is written straight into the stub store under the key "subject:301" before
        // the page opens, so the detail loads as bought.
        server.store.accountByPhone(phone).bought.add("subject:301");
        // The start comes from the application context, so the started intent is read from the
        // application's shadow, not from an activity's.
        GoToActivityUtils.toSubjectDetail(301);
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll_play).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.tv_play).performClick();
        // The start can come after an async step, so the test peeks first; getNextStartedActivity
        // removes the intent it returns.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), play.getComponent().getClassName());
        // Play all opens the book with id 103 and asks it to start playing at once.
        assertEquals(103, play.getIntExtra("id", 0));
        assertTrue(play.getBooleanExtra("playNow", false));
        int account = server.store.accountByPhone(phone).id;
        // Three history rows are expected for this account, one for each of the three books the
        // batch popup selects for subject 301 in DownloadTest; the stream runs while holding the
        // store's lock.
        waitFor(() -> {
            synchronized (server.store) {
                return server.store.histories.stream().filter(h -> h.account_id == account).count() == 3;
            }
        });

        // The id is spelled as it is in the layout.
        detail.findViewById(R.id.tv_batch_downlaod).performClick();
        assertNotNull(popup(detail, BatchDownloadPopup.class));
    }

    @Test
    public void subjectThatFailsToLoadOffersNoPurchase() {
        loginAs("13900000203");
        // Id 999 is not served, so the page shows its error toast and leaves both bars hidden.
        SubjectDetailActivity detail = open(SubjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class).putExtra("id", 999));
        waitFor(() -> "书单不存在".equals(toast()));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_play).getVisibility());
    }

    /**
     * Offline, the first page, a refresh and a load-more fail, and each spinner stops; back online,
     * load-more asks for page 2 again and shows what it gets.
     */
    @Test
    public void subjectListRecoversFromFailedRequests() {
        // The "subjects" requests are marked offline before the list opens, so its first page
        // fails.
        offline.add("subjects");
        SubjectListActivity list = open(SubjectListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubjectListActivity.class).putExtra("title", "精选书单"));
        waitFor(() -> toast() != null);
        // The pull starts the refresh, which fails while still offline; the layout must settle
        // before the load-more starts.
        pull(list.smartRefreshLayout, true);
        waitForSettled(list.smartRefreshLayout);
        assertEquals(2, loadMoreAfterAFailure(list.smartRefreshLayout, "subjects")[0]);
        // An adapter is only set once a page has loaded.
        waitFor(() -> list.recyclerView.getAdapter() != null);
    }
}
