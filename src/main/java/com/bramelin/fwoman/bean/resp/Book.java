/*
 * Serializable record for one book or course entry, nesting an Author, a Chapter and a History
 * from the request beans. It has getters only, so nothing in this class changes a field after
 * construction. Besides the empty constructor, a title-and-sticky constructor builds an entry
 * whose other fields stay at 0, false or null.
 */
package com.bramelin.fwoman.bean.resp;

import com.bramelin.fwoman.bean.req.History;

import java.io.Serializable;

//书籍/课程
public class Book implements Serializable {

    private int id;
    private int morph_id;
    private String type;
    private String title;
    private String cover;
    private String avatar;
    private String intro;
    private String slogan;
    private int price;
    private int chapter_num;
    private boolean bought;
    private Author author;
    private Chapter chapter;
    private History history;
    /**
     * Only the two-argument constructor sets this here, and the empty constructor leaves it false.
     */
    private boolean sticky;

    /**
     * All fields start at 0, false or null.
     */
    public Book() {
    }

    //历史记录的分组标题行
    public Book(String title, boolean sticky) {
        // A header row like this carries only a title and the sticky flag, so id stays 0 and
        // author, chapter and history stay null. Code that reads such a row has to expect these
        // nulls.
        this.title = title;
        this.sticky = sticky;
    }

    public int getId() {
        return id;
    }

    public int getMorph_id() {
        return morph_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getPrice() {
        return price;
    }

    public int getChapter_num() {
        return chapter_num;
    }

    public boolean isBought() {
        return bought;
    }

    public Author getAuthor() {
        return author;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public History getHistory() {
        return history;
    }

    public boolean isSticky() {
        return sticky;
    }
}
