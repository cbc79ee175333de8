/*
 * Holds six read-only fields that mirror part of Book: id, title, cover, intro, price and
 * chapter_num. It has no author or chapter, and unlike Book it is not Serializable.
 */
package com.bramelin.fwoman.bean.resp;

//课程
public class Lesson {

    private int id;
    private String title;
    private String cover;
    private String intro;
    private int price;
    private int chapter_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public int getPrice() {
        return price;
    }

    public int getChapter_num() {
        return chapter_num;
    }
}
