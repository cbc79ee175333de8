/*
 * Has the same shape as BookHistoryItem: its list holds Book entries, not Lesson objects.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

//已购课程
public class LessonHistoryItem {

    private List<Book> list;

    public List<Book> getList() {
        return list;
    }
}
