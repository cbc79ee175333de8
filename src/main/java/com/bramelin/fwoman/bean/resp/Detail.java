/*
 * Serializable detail record for a book, course or chapter, holding text fields, price, counts, a
 * nested Author and Chapter, a chapter list and related Books. Most fields are read-only. id,
 * type, intro, chapter_num, admire, admire_count, comment_count, collect and collect_count have
 * setters, so a held instance can be updated in place. Each setter writes exactly one field, so
 * related fields never change together on their own.
 */
package com.bramelin.fwoman.bean.resp;

import java.io.Serializable;
import java.util.List;

//书籍/课程/章节详情
public class Detail implements Serializable {

    private int id;
    private String type;
    private String title;
    private String cover;
    private String intro;
    private String slogan;
    private String detail;
    private String manuscript;
    private int price;
    /**
     * setChapter_num writes only this count and leaves the chapters list untouched, so the two can
     * disagree.
     */
    private int chapter_num;
    private boolean bought;
    /**
     * setAdmire does not touch admire_count, so toggling the flag needs a matching
     * setAdmire_count. For example, false with a count of 4 becomes true with 5 only after both
     * setters run.
     */
    private boolean admire;
    private int admire_count;
    private int comment_count;
    /**
     * setCollect replaces the whole CollectInfo. collect_count is a separate field with its own
     * setter and does not follow it.
     */
    private CollectInfo collect;
    private int collect_count;
    private Author author;
    private Chapter chapter;
    /**
     * Both lists come back by reference from their getters, so edits made through them change this
     * Detail.
     */
    private List<Chapter> chapters;
    private List<Book> relate_books;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getDetail() {
        return detail;
    }

    public String getManuscript() {
        return manuscript;
    }

    public int getPrice() {
        return price;
    }

    public int getChapter_num() {
        return chapter_num;
    }

    public void setChapter_num(int chapter_num) {
        this.chapter_num = chapter_num;
    }

    public boolean isBought() {
        return bought;
    }

    public boolean isAdmire() {
        return admire;
    }

    public void setAdmire(boolean admire) {
        this.admire = admire;
    }

    public int getAdmire_count() {
        return admire_count;
    }

    public void setAdmire_count(int admire_count) {
        this.admire_count = admire_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public CollectInfo getCollect() {
        return collect;
    }

    public void setCollect(CollectInfo collect) {
        this.collect = collect;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public Author getAuthor() {
        return author;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<Book> getRelate_books() {
        return relate_books;
    }
}
