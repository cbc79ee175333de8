/*
 * Asks NotificationManagerCompat whether the app may post notifications and, when it may not,
 * opens the app's system settings page; otherwise it does nothing.
 */
package com.bramelin.fwoman.utils;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 通知权限检查
 */
public class NotificationsUtils {

    /**
     * 通知被关闭时打开本应用的设置页，让用户打开通知
     */
    public static void checkNotificationEnabled() {
        if (!NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()) {
            AppUtils.launchAppDetailsSettings();
        }
    }
}
