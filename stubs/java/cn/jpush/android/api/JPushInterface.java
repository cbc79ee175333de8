/* Plain stand-in for the JPush client (cn.jpush.android.api), whose push service cannot be had: only what this app calls. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * No push service behind it: init registers this install once with a generated registration id
 * kept in the app's SharedPreferences; no pushes ever arrive.
 */
public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
    }

    /** The stand-in writes no logs of its own, so debug mode changes nothing. */
    public static void setDebugMode(boolean debug) {
    }

    /** The registration id of this install; "" before init has run. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    /** The stand-in has no service that needs runtime permissions, so there is nothing to ask. */
    public static void requestPermission(Context context) {
    }
}
