/*
 * Pairs one Subjects record with a list of Book entries, both read-only.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

//专题详情
public class SubjectDetail {

    private Subjects subject;
    private List<Book> books;

    public Subjects getSubject() {
        return subject;
    }

    public List<Book> getBooks() {
        return books;
    }
}
