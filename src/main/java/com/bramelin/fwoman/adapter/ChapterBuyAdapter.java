package com.bramelin.fwoman.adapter;

import android.content.Context;

import com.bramelin.fwoman.bean.resp.Chapter;

import java.util.List;

/**
 * Picks the chapters to buy in BuyColumnPopup. Picking works as in the batch download list: rows
 * toggle their chapter's check flag, select-all forces every row, and each change reports the
 * whole list to the listener.
 */
public class ChapterBuyAdapter extends BatchDownloadAdapter {

    public ChapterBuyAdapter(Context context, List<Chapter> tList) {
        super(context, tList);
    }
}
