/*
 * Collects the sections of one home page response. It has six BaseHomeModule wrappers around lists
 * of banners, recommended columns, subjects, categories, hot lessons and recommended books, plus
 * an advert, a popup, a list of module keys and a tip string. Only getTip changes what it returns;
 * every other getter returns its field as stored, possibly null.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

public class HomeModule {
    private BaseHomeModule<List<Banner>> banners;
    private BaseHomeModule<List<RecommendColumn>> recommend_column;
    private BaseHomeModule<List<Subjects>> subjects;
    private BaseHomeModule<List<Categories>> categories;
    /**
     * hot_lessons and recommend_books share the type BaseHomeModule<List<Book>>, so the type alone
     * does not tell them apart.
     */
    private BaseHomeModule<List<Book>> hot_lessons;
    private BaseHomeModule<List<Book>> recommend_books;
    private Advert advert;
    private AdPopup popup;
    /**
     * Each entry is a String key; the class does not check that a key matches a section field that
     * has been set.
     */
    private List<String> modules;// 模块顺序
    private String tip;

    public String getTip() {
        // Maps a null tip to "" so callers can use string methods without a null check; a tip
        // explicitly set to "" is also returned as "".
        return tip == null ? "" : tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<String> getModules() {
        return modules;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public BaseHomeModule<List<Banner>> getBanners() {
        return banners;
    }

    public void setBanners(BaseHomeModule<List<Banner>> banners) {
        this.banners = banners;
    }

    public BaseHomeModule<List<RecommendColumn>> getRecommend_column() {
        return recommend_column;
    }

    public void setRecommend_column(BaseHomeModule<List<RecommendColumn>> recommend_column) {
        this.recommend_column = recommend_column;
    }

    public BaseHomeModule<List<Subjects>> getSubjects() {
        return subjects;
    }

    public void setSubjects(BaseHomeModule<List<Subjects>> subjects) {
        this.subjects = subjects;
    }

    public BaseHomeModule<List<Categories>> getCategories() {
        return categories;
    }

    public void setCategories(BaseHomeModule<List<Categories>> categories) {
        this.categories = categories;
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

    public Advert getAdvert() {
        return advert;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
    }

    public AdPopup getPopup() {
        return popup;
    }

    public void setPopup(AdPopup popup) {
        this.popup = popup;
    }
}
