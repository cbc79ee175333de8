/*
 * Row type for RankInfo's self field. It has the same fields as Rank except nickname: position no,
 * avatar, a long duration and book_count.
 */
package com.bramelin.fwoman.bean.resp;

//我的排行
public class PersonRankInfo {

    private int no;
    private String avatar;
    private long duration;
    private int book_count;

    public int getNo() {
        return no;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getDuration() {
        return duration;
    }

    public int getBook_count() {
        return book_count;
    }
}
