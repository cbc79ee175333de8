/*
 * Holds one home-page module: a name, an int type and five BaseHomeModule wrappers, one for each
 * kind of content list. Nothing here ties type to the wrapper that carries data. Every wrapper
 * that is never set stays null, so readers must null-check the one they use.
 */
package com.bramelin.fwoman.bean;

import com.bramelin.fwoman.bean.resp.BaseHomeModule;
import com.bramelin.fwoman.bean.resp.Book;
import com.bramelin.fwoman.bean.resp.Categories;
import com.bramelin.fwoman.bean.resp.RecommendColumn;
import com.bramelin.fwoman.bean.resp.Subjects;

import java.util.List;

//首页每个模块
public class HomeModuleItem {

    private String name;
    /**
     * type is a plain int with no constants or checks here.
     */
    private int type;
    /**
     * Each wrapper's generic argument fixes the element type of its list: hot_lessons and
     * recommend_books both carry Book, and the others carry Subjects, RecommendColumn or
     * Categories.
     */
    private BaseHomeModule<List<Subjects>> subjects;
    private BaseHomeModule<List<RecommendColumn>> recommend_column;
    private BaseHomeModule<List<Book>> hot_lessons;
    private BaseHomeModule<List<Book>> recommend_books;
    private BaseHomeModule<List<Categories>> categories;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BaseHomeModule<List<Subjects>> getSubjects() {
        return subjects;
    }

    public void setSubjects(BaseHomeModule<List<Subjects>> subjects) {
        this.subjects = subjects;
    }

    public BaseHomeModule<List<RecommendColumn>> getRecommend_column() {
        return recommend_column;
    }

    public void setRecommend_column(BaseHomeModule<List<RecommendColumn>> recommend_column) {
        this.recommend_column = recommend_column;
    }

    public BaseHomeModule<List<Book>> getHot_lessons() {
        return hot_lessons;
    }

    public void setHot_lessons(BaseHomeModule<List<Book>> hot_lessons) {
        this.hot_lessons = hot_lessons;
    }

    public BaseHomeModule<List<Book>> getRecommend_books() {
        return recommend_books;
    }

    public void setRecommend_books(BaseHomeModule<List<Book>> recommend_books) {
        this.recommend_books = recommend_books;
    }

    public BaseHomeModule<List<Categories>> getCategories() {
        return categories;
    }

    public void setCategories(BaseHomeModule<List<Categories>> categories) {
        this.categories = categories;
    }
}
