/*
 * Callback that receives the current list of checked chapters.
 */
package com.bramelin.fwoman.interfaces;

import com.bramelin.fwoman.bean.resp.Chapter;

import java.util.List;

public interface OnCheckChangeListener {
    void onCheckChangeListener(List<Chapter> checkedChapters);
}
