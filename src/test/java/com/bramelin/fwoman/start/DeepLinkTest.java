/*
 * Checks how links and push broadcasts route to screens. A view link resolves to MainActivity,
 * which starts the screen named by the link's query. A received push raises the stored badge
 * count, and an opened push routes by its JSON extra. A link sent to a running MainActivity
 * arrives through newIntent, and non-numeric id or hide_title values are dropped without blocking
 * the route.
 */
package com.bramelin.fwoman.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.activity.column.ColumnDetailActivity;
import com.bramelin.fwoman.activity.other.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeepLinkTest extends AppTestBase {

    @Test
    public void linkAndOpenedPushRouteToTheDetailTheyName() {
        loginAs("13800000001");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fwoman://open?view=detail&id=101&type=book"));
        // resolveActivity checks the manifest's intent filters, so this fails if the fwoman scheme
        // is not routed to MainActivity.
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MainActivity main = open(MainActivity.class, link);
        // The detail screen is started while MainActivity handles the launch link, so it is
        // already recorded here.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("id", 0));
        assertEquals("book", detail.getStringExtra("type"));

        main.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.ALERT", "新书上线"));
        // Idling the main looper lets the broadcast receivers run before their effects are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // One received notification gives a stored badge count of 1.
        assertEquals(1, SPStaticUtils.getInt("badge_num"));

        main.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"view\":\"detail\",\"id\":102,\"type\":\"book\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra("id", 0));
    }

    /** MainActivity is singleTask: a link sent while it runs arrives through onNewIntent. */
    @Test
    public void linkSentToTheRunningAppOpensItsScreen() {
        loginAs("13800000002");
        // setup runs create, start and resume, so newIntent reaches an activity that is already
        // running.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        running.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fwoman://open?view=lesson_detail&id=202")));
        Intent lesson = shadowOf(running.get()).getNextStartedActivity();
        // The activity is torn down once the started intent has been read; the assertions below
        // use only that saved intent.
        running.pause().stop().destroy();
        assertEquals(ColumnDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(202, lesson.getIntExtra("id", 0));
    }

    /** An id or hide_title that is not a number is left out; the link still opens its screen. */
    @Test
    public void linkWithAWordForANumberStillOpens() {
        MainActivity main = open(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("fwoman://open?view=web&url=https%3A%2F%2Fexample.com&id=abc&hide_title=yes")));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // With id=abc and hide_title=yes both dropped, the web screen still opens and showTitle
        // comes out true.
        assertTrue(web.getBooleanExtra("showTitle", false));
    }
}
