/*
 * Central navigation helpers that start app screens through ActivityUtils, packing any arguments
 * into a Bundle for the target screen. Several screens go through the same gate: when SPHelper
 * reports no login, LoginActivity is started instead and the requested screen is dropped, not
 * queued for after login. toActivityWithScheme is the dispatcher that turns a SchemeUrl's view
 * string into one of these calls, reading server config from SPHelper for the web-based targets.
 */
package com.bramelin.fwoman.utils;

import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.activity.account.OpenVipActivity;
import com.bramelin.fwoman.activity.book.CategoryActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.activity.column.ColumnDetailActivity;
import com.bramelin.fwoman.activity.column.ColumnListActivity;
import com.bramelin.fwoman.activity.other.MessageActivity;
import com.bramelin.fwoman.activity.other.WebActivity;
import com.bramelin.fwoman.activity.subject.SubjectDetailActivity;
import com.bramelin.fwoman.activity.subject.SubjectListActivity;
import com.bramelin.fwoman.bean.resp.Config;
import com.bramelin.fwoman.bean.resp.SchemeUrl;
import com.bramelin.fwoman.business.SPHelper;

public class GoToActivityUtils {
    /**
     * Shortcut that opens the detail screen without starting playback, passing playNow as false.
     */
    public static void toDetail(int id, String type) {
        toDetail(id, type, false);
    }

    /**
     * Login gated; when logged in, the type string, numeric id and playNow flag travel to
     * DetailActivity under the keys "type", "id" and "playNow", so renaming a key changes what
     * that screen receives under it.
     */
    public static void toDetail(int id, String type, boolean playNow) {
        if (!SPHelper.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("id", id);
        bundle.putBoolean("playNow", playNow);
        ActivityUtils.startActivity(bundle, DetailActivity.class);
    }

    /**
     * Same login gate as toDetail, sending only the id to ColumnDetailActivity.
     */
    public static void toColumnDetail(int id) {
        if (!SPHelper.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityUtils.startActivity(bundle, ColumnDetailActivity.class);
    }

    public static void toSubjectDetail(int id) {
        if (!SPHelper.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityUtils.startActivity(bundle, SubjectDetailActivity.class);
    }

    /**
     * Not login gated, unlike the detail helpers. The scheme dispatcher calls it with type 1 for
     * book_category and type 2 for lesson_category, both with id 0.
     */
    public static void toCategory(int type, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        ActivityUtils.startActivity(bundle, CategoryActivity.class);
    }

    /**
     * Gate for screens that need no arguments; a logged-out user lands on LoginActivity instead of
     * the requested class.
     */
    public static void toActivityCheckLogin(Class activity) {
        if (!SPHelper.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        ActivityUtils.startActivity(activity);
    }

    /**
     * A null SchemeUrl or a null view returns without navigating. Config is read once up front;
     * the cases that build URLs from it return silently when it is null, while the other cases
     * never read it.
     */
    public static void toActivityWithScheme(SchemeUrl schemeUrl) {
        if (schemeUrl == null || schemeUrl.getView() == null) {
            return;
        }
        Config config = SPHelper.getConfig();
        switch (schemeUrl.getView()) {
            case "home":
                ActivityUtils.startActivity(MainActivity.class);
                break;
//        book(lesson) detail
            case "detail":
                GoToActivityUtils.toDetail(schemeUrl.getId(), schemeUrl.getType());
                break;
//        book(lesson) category
            case "book_category":
                toCategory(1, 0);
                break;
            case "lesson_category":
                toCategory(2, 0);
                break;
//            subject
            case "subjects_list":
                ActivityUtils.startActivity(SubjectListActivity.class);
                break;
            case "subjects_detail":
                toSubjectDetail(schemeUrl.getId());
                break;
            case "open_vip":
                toActivityCheckLogin(OpenVipActivity.class);
                break;
            // Recognised but starts nothing, unlike unknown views, which fall through to the home
            // screen.
            case "my_vip":
                break;
//           column
            case "lesson_list":
                ActivityUtils.startActivity(ColumnListActivity.class);
                break;
            case "lesson_detail":
//              column detail
                toColumnDetail(schemeUrl.getId());
                break;
            case "web":
                // The url arrives encoded and is decoded first; hide_title equal to 1 hides the
                // title bar and any other value shows it. No login check here, unlike the
                // config-driven web targets below.
                GoToActivityUtils.toWeb("",
                        Uri.decode(schemeUrl.getUrl()), schemeUrl.getHide_title() == 1 ? false : true);
                break;
            case "offline_activity":
                if (config == null) {
                    return;
                }
                toWebCheckLogin("线下活动", SPHelper.getConfig().getOffline_activity(), true);
                break;
            case "community":
                if (config == null) {
                    return;
                }
                toWebCheckLogin("社区", config.getCommunity(), false);
                break;
            case "message":
                toActivityCheckLogin(MessageActivity.class);
                break;
            case "topic_detail":
                if (config == null) {
                    return;
                }
                // The configured page URL gets the scheme id appended as a query string, so id 42
                // yields the configured address followed by "?id=42".
                toWebCheckLogin("社区", config.getH5_topic_detail() + "?id=" + schemeUrl.getId(), false);
                break;
            case "project_detail":
                if (config == null) {
                    return;
                }
                toWebCheckLogin("创业营", config.getH5_project_detail() + "?id=" + schemeUrl.getId(), false);
                break;
            // Unrecognised views fall back to the home screen.
            default:
                ActivityUtils.startActivity(MainActivity.class);
                break;

        }
    }

    /**
     * Opens WebActivity with the title under "name", plus "url" and "showTitle"; no login check.
     */
    public static void toWeb(String title, String url, boolean showTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", showTitle);
        ActivityUtils.startActivity(bundle, WebActivity.class);
    }

    /**
     * Login-gated variant of toWeb, used by the scheme targets that read their URL from config.
     */
    public static void toWebCheckLogin(String title, String url, boolean showTitle) {
        if (!SPHelper.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        toWeb(title, url, showTitle);
    }
}
