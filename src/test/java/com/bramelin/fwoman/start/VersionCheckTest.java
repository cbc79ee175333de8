/*
 * Checks when MainActivity shows the new-version popup, by changing the version fields in the test
 * server's configs between starts. start() clears the stored config, opens MainActivity and waits
 * until a config is stored again. It then looks for a NewVersionPopup among the children of the
 * content view. The @After method puts both fields back to a code of 1 and no forced update.
 */
package com.bramelin.fwoman.start;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.view.NewVersionPopup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class VersionCheckTest extends AppTestBase {

    private JsonObject configs() {
        return server.store.catalog.getAsJsonObject("configs");
    }

    @After
    public void current() {
        // Resets the two fields this class changes, so a newer code or forced flag left behind
        // cannot raise a popup in a later start.
        configs().addProperty("android_version_code", 1);
        configs().addProperty("android_version_force_update", "0");
    }

    /** Starts MainActivity and returns its version popup, or null, once the configs have come. */
    private NewVersionPopup start() {
        // Removing the stored config first makes the wait below end only on the config fetched by
        // this start, not on one kept from an earlier start.
        SPStaticUtils.remove("config");
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> SPStaticUtils.contains("config"));
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof NewVersionPopup) return (NewVersionPopup) content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void promptsOnlyForANewerVersionAndOptionallyOnceADay() {
        // With the code still at 1, no popup is expected.
        assertNull(start());

        configs().addProperty("android_version_code", 2);
        NewVersionPopup optional = start();
        assertEquals(View.VISIBLE, optional.findViewById(R.id.iv_close).getVisibility());
        optional.findViewById(R.id.iv_close).performClick();
        // After the optional popup is closed, a second start with the same newer code shows none.
        assertNull(start());

        // A forced update still shows after the earlier close, and it shows without its close
        // button.
        configs().addProperty("android_version_force_update", "1");
        NewVersionPopup forced = start();
        assertNotNull(forced);
        assertEquals(View.GONE, forced.findViewById(R.id.iv_close).getVisibility());
    }
}
