/*
 * Fetches account and catalogue data over HTTP and writes each result into the SPHelper preference
 * cache. Each method builds a request, unwraps it with ResponseTransformer, applies the shared
 * schedulers and subscribes; errors go to NetUtil.showErrorMessage and completion does nothing.
 * Nothing is returned, so callers see new values only by reading SPHelper after the response has
 * arrived.
 */
package com.bramelin.fwoman.business;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

public class Helpers {

    /**
     * Caches the coin count first, then fills the view from SPHelper's scaled value; a null
     * textView only updates the cache. The format is filled by plain replacement of every "%s",
     * not String.format: with 1250 stored and "Coins: %s", the view reads "Coins: 12".
     */
    public static void refreshCoins(TextView textView, String format) {
        Http.create().getRequest()
                .getAccountCoins()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(account -> {
                    SPHelper.saveConins(account.getCoins());
                    if (textView != null) {
                        if (StringUtils.isEmpty(format)) {
                            ViewUtil.setTextViewInfo(textView, SPHelper.getStringCoins());
                        } else {
                            ViewUtil.setTextViewInfo(textView, format.replace("%s", SPHelper.getStringCoins()));
                        }
                    }
                }, NetUtil::showErrorMessage, () -> {
                });
    }


    public static void refreshAccountInfo() {
        Http.create().getRequest()
                .getAccountInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(account -> {
                    SPHelper.saveAccountInfo(account);
                }, NetUtil::showErrorMessage, () -> {
                });
    }

    public static void refreshBookInfo(String id, String type) {
        Http.create().getRequest()
                .getBooks(id, type)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(books -> {
                    for (Book book : books) {
                        // Any type other than "book", including "lesson", is saved under the
                        // lesson_item_ keys.
                        if (StringUtils.equals(type, "book")) {
                            SPHelper.saveBookItem(book);
                        } else {
                            SPHelper.saveLessonItem(book);
                        }
                    }
                }, NetUtil::showErrorMessage, () -> {
                });
    }

}
