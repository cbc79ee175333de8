/*
 * Drives a start from SplashActivity into MainActivity and checks what the home and person screens
 * show from the test server's catalogue. The intent the splash starts is the one fed to
 * MainActivity, so the home is built along the same path as a real launch. The test first waits
 * for the home to fill. It then checks the search text and each module title, and finally switches
 * to the person tab to read the shown name.
 */
package com.bramelin.fwoman.start;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.other.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensMainWithTheServersHome() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The splash is only read once it is finishing, so by then getNextStartedActivity has the
        // intent it handed on rather than nothing.
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = open(MainActivity.class, next);
        View home = main.findViewById(R.id.main_content);
        // The home fills only after the server answers, so the test waits for one title first;
        // without this wait the contains checks below would race the load.
        waitFor(() -> texts(home).contains("分类"));
        List<String> shown = texts(home);
        assertEquals("情绪的力量", ((TextView) main.findViewById(R.id.tv_search_content)).getText().toString());
        // every module type of the catalogue, with its items
        for (String s : new String[]{"今日推荐", "热门课程", "强烈推荐", "精选书单", "女性领导力21讲", "新手妈妈书单", "心理成长"}) {
            // The missing title is passed as the assertion message, so a failure names which
            // module did not show.
            assertTrue(s, shown.contains(s));
        }

        main.findViewById(R.id.tv_person).performClick();
        // Idling the main looper lets the work posted by the click run before the name is read.
        shadowOf(main.getMainLooper()).idle();
        assertEquals("神秘人", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // Umeng's init finds its asms module, so its own thread toasts no failure.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }
}
