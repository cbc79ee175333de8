/*
 * Stores login state, account, config, coin balance, cached book and lesson items, a timer setting
 * and the last played song in shared preferences through SPStaticUtils. Objects are kept as Gson
 * JSON strings under fixed keys, and per-item keys append the item id, such as book_item_42.
 * Readers return null or a default when a key is empty. The book and lesson getters also start a
 * background fetch through Helpers, which writes back through the matching save method.
 */
package com.bramelin.fwoman.business;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.bean.resp.Config;
import com.bramelin.fwoman.bean.resp.TimingInfo;
import com.bramelin.fwoman.musicplayer.model.SongInfo;

public class SPHelper {

    /**
     * A null account is ignored; otherwise the coins are also written to their own key, so
     * getCoins agrees with the saved account.
     */
    public static void saveAccountInfo(Account account) {
        if (account == null) return;
        SPStaticUtils.put("account", GsonUtils.toJson(account));
        saveConins(account.getCoins());
    }

    public static Account getAccountInfo() {
        String temp = SPStaticUtils.getString("account");
        if (StringUtils.isEmpty(temp)) return null;
        return GsonUtils.fromJson(temp, Account.class);
    }

    public static void clearAccountInfo() {
        SPStaticUtils.remove("account");
    }

    public static void saveToken(String token) {
        if (StringUtils.isEmpty(token)) return;
        SPStaticUtils.put("token", token);
    }

    public static void clearToken() {
        SPStaticUtils.remove("token");
    }

    /**
     * Clears only the token and the account; coins, config and cached items stay.
     */
    public static void clearLogin() {
        clearToken();
        clearAccountInfo();
    }

    public static String getToken() {
        return SPStaticUtils.getString("token");
    }

    /**
     * Logged in means only that a non-empty token is stored; the account JSON is not checked.
     */
    public static boolean isLogin() {
        return !StringUtils.isEmpty(getToken());
    }

    public static void saveConfig(Config config) {
        SPStaticUtils.put("config", GsonUtils.toJson(config));
    }

    /**
     * Never returns null: an empty key, or JSON that parses to null, yields a new Config.
     */
    public static Config getConfig() {
        Config config = GsonUtils.fromJson(SPStaticUtils.getString("config"), Config.class);
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    public static void saveConins(int coins) {
        SPStaticUtils.put("coins", coins);
    }

    /**
     * The stored value is divided by 100 with integer truncation, so 1250 reads as 12 and 99 as 0.
     */
    public static int getCoins() {
        return SPStaticUtils.getInt("coins") / 100;
    }

    public static String getStringCoins() {
        return String.valueOf(getCoins());
    }


    /**
     * A cache miss returns null at once and starts an asynchronous fetch; a later call finds the
     * item once Helpers has saved it.
     */
    public static Book getBookItem(int id) {
        String temp = SPStaticUtils.getString("book_item_" + id);
        if (StringUtils.isEmpty(temp)) {
            Helpers.refreshBookInfo(String.valueOf(id), "book");
            return null;
        }
        return GsonUtils.fromJson(temp, Book.class);
    }

    public static void saveBookItem(Book book) {
        if (book == null) return;
        SPStaticUtils.put("book_item_" + book.getId(), GsonUtils.toJson(book));
    }

    public static Book getLessonItem(int id) {
        String temp = SPStaticUtils.getString("lesson_item_" + id);
        if (StringUtils.isEmpty(temp)) {
            Helpers.refreshBookInfo(String.valueOf(id), "lesson");
            return null;
        }
        return GsonUtils.fromJson(temp, Book.class);
    }

    public static void saveLessonItem(Book book) {
        if (book == null) return;
        SPStaticUtils.put("lesson_item_" + book.getId(), GsonUtils.toJson(book));
    }

    /**
     * Null clears the timer by storing an empty string, so getTiming can then return null.
     */
    public static void saveTiming(TimingInfo info) {
        if (info == null) {
            SPStaticUtils.put("timing", "");
            return;
        }
        SPStaticUtils.put("timing", GsonUtils.toJson(info));
    }

    public static TimingInfo getTiming() {
        return GsonUtils.fromJson(SPStaticUtils.getString("timing"), TimingInfo.class);
    }

    public static void saveLastSongInfo(SongInfo songInfo) {
        if (songInfo == null) {
            SPStaticUtils.put("song", "");
            return;
        }
        // A song without an album cover is not saved, and the previously saved song stays in
        // place.
        if (StringUtils.isEmpty(songInfo.getAlbumCover())) return;
        SPStaticUtils.put("song", GsonUtils.toJson(songInfo));
    }

    public static SongInfo getLastSongInfo() {
        String temp = SPStaticUtils.getString("song");
        if (StringUtils.isEmpty(temp)) return null;
        return GsonUtils.fromJson(temp, SongInfo.class);
    }
}
