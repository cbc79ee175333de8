/*
 * Holds search suggestions as plain strings: a list of module keys and three BaseHomeModule
 * wrappers of String lists for books, lessons and author. Unlike SearchInfo, it carries no Book,
 * Lesson or Author objects, only text.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

public class SearchRecommend {

    private List<String> modules;
    private BaseHomeModule<List<String>> books;
    private BaseHomeModule<List<String>> lessons;
    /**
     * This field is named author, where SearchInfo and SearchModuleItem use teachers.
     */
    private BaseHomeModule<List<String>> author;

    public List<String> getModules() {
        return modules;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public BaseHomeModule<List<String>> getBooks() {
        return books;
    }

    public void setBooks(BaseHomeModule<List<String>> books) {
        this.books = books;
    }

    public BaseHomeModule<List<String>> getLessons() {
        return lessons;
    }

    public void setLessons(BaseHomeModule<List<String>> lessons) {
        this.lessons = lessons;
    }

    public BaseHomeModule<List<String>> getAuthor() {
        return author;
    }

    public void setAuthor(BaseHomeModule<List<String>> author) {
        this.author = author;
    }
}
