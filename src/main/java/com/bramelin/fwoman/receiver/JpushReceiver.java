/*
 * Handles JPush broadcasts, branching on the intent action string. A custom message or a received
 * notification raises the launcher badge count, which is kept in SPStaticUtils between broadcasts.
 * An opened notification parses its extra JSON into a SchemeUrl and navigates through
 * GoToActivityUtils. All of this runs inside one try, so a failure is logged instead of escaping
 * onReceive, and printBundle only builds a string for the log.
 */
package com.bramelin.fwoman.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.orhanobut.logger.Logger;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.SchemeUrl;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.GoToActivityUtils;

import java.util.Iterator;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle iterates the extras before any action check, so an intent with no extras
            // throws here and the catch below swallows the whole broadcast.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                setBadge(context);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 接收到推送下来的通知");
                setBadge(context);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("[MyReceiver] 用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                Logger.d("[MyReceiver]" + "数据" + extra);
                // The raw extra JSON goes straight into SchemeUrl, so its field names must match
                // what GsonUtils maps onto that class.
                GoToActivityUtils.toActivityWithScheme(GsonUtils.fromJson(extra, SchemeUrl.class));
            }
        } catch (Exception e) {
            Logger.e(e, "[MyReceiver] onReceive");
        }
    }

    /**
     * Reads the stored count, adds one and shows it, for example stored 3 gives a badge of 4, and
     * 4 is saved.
     */
    private void setBadge(Context context) {
        int badgeCount = SPStaticUtils.getInt(Constant.SPKey.BADGE_NUM);
        badgeCount++;
        // On this one manufacturer (API 16 and up) the count is attached to a blank posted
        // notification instead of applied directly. Its id is the new count, so each arrival posts
        // a separate notification rather than replacing the last.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification.Builder(context)
                    .setContentTitle("")
                    .setContentText("")
                    .setSmallIcon(R.drawable.app_icon)
                    .build();
            ShortcutBadger.applyNotification(context, notification, badgeCount);
            nm.notify(badgeCount, notification);
        } else {
            ShortcutBadger.applyCount(context, badgeCount);
        }
        // Saved after the badge is shown, so the next broadcast continues from this value.
        SPStaticUtils.put(Constant.SPKey.BADGE_NUM, badgeCount);
    }

    /**
     * Known keys are read with their typed getters because Bundle.getString returns null for a key
     * holding an int or boolean.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds no line, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each field of the extra JSON becomes its own line under the EXTRA key,
                        // for example {"a":1} gives "key:cn.jpush.android.EXTRA, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is logged and the loop goes on with the remaining keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
