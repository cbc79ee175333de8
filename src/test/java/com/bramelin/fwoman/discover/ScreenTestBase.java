package com.bramelin.fwoman.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelin.fwoman.AppTestBase;




/**
 * Base of the screen tests: each test starts with fresh per-process library state, and views are
 * found by their text, as a user sees them.
 */
public abstract class ScreenTestBase extends AppTestBase {

    /** The view a tap on the text reaches inside its list row, or null when the row takes no taps. */
    public static View tapTarget(View root, String text) {
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v.hasOnClickListeners() ? v : null;
    }

    public static void tap(View root, String text) {
        tapTarget(root, text).performClick();
    }
}
