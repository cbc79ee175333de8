/*
 * Describes one search item as a mutable bean: a name, an int type and three wrapped lists of
 * books, lessons and teachers. These are the same section types as in SearchInfo, but there is no
 * modules list.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

//全站搜索 每项数据
public class SearchModuleItem {
    private String name; // 标题名称
    private BaseHomeModule<List<Book>> books;// 书籍
    private BaseHomeModule<List<Lesson>> lessons; // 课程
    private BaseHomeModule<List<Author>> teachers;  //教师
    /**
     * type is a bare int with no constants in this class, so it defaults to 0 when unset, and its
     * meaning is fixed only by the code that sets it.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
