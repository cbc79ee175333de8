/*
 * Wraps a list of Book entries, which getList returns by reference.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

//已购书籍
public class BookHistoryItem {

    private List<Book> list;

    public List<Book> getList() {
        return list;
    }
}
