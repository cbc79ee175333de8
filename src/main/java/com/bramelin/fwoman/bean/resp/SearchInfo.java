/*
 * Holds one search result: a list of module keys and three BaseHomeModule wrappers of books,
 * lessons and teachers, the teachers typed as Author. Getters return fields as stored, so a
 * section that was never set reads as null.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

public class SearchInfo {

    /**
     * Nothing here ties the entries in modules to which of the three sections is non-null.
     */
    private List<String> modules;
    private BaseHomeModule<List<Book>> books;
    private BaseHomeModule<List<Lesson>> lessons;
    private BaseHomeModule<List<Author>> teachers;

    public List<String> getModules() {
        return modules;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public BaseHomeModule<List<Book>> getBooks() {
        return books;
    }

    public void setBooks(BaseHomeModule<List<Book>> books) {
        this.books = books;
    }

    public BaseHomeModule<List<Lesson>> getLessons() {
        return lessons;
    }

    public void setLessons(BaseHomeModule<List<Lesson>> lessons) {
        this.lessons = lessons;
    }

    public BaseHomeModule<List<Author>> getTeachers() {
        return teachers;
    }

    public void setTeachers(BaseHomeModule<List<Author>> teachers) {
        this.teachers = teachers;
    }
}
