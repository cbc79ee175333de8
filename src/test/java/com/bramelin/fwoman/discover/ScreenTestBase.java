package com.bramelin.fwoman.discover;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelin.fwoman.AppTestBase;




/**
 * Base of the screen tests: each test starts with fresh per-process library state, and views are
 * found by their text, as a user sees them.
 */
public abstract class ScreenTestBase extends AppTestBase {

    public static boolean shows(Activity activity, String text) {
        return text(activity.findViewById(android.R.id.content), text) != null;
    }

    /** The first TextView showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view a tap on the text reaches inside its list row, or null when the row takes no taps. */
    public static View tapTarget(View root, String text) {
        View v = text(root, text);
        while (!(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v.hasOnClickListeners() ? v : null;
    }

    public static void tap(View root, String text) {
        tapTarget(root, text).performClick();
    }

    /** The popup of this class the XPopup stand-in has laid over the activity's content, or null. */
    public static <T> T popup(Activity activity, Class<T> popupClass) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (popupClass.isInstance(content.getChildAt(i))) return popupClass.cast(content.getChildAt(i));
        }
        return null;
    }
}
