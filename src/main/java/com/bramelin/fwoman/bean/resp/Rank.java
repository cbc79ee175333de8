/*
 * One entry of RankInfo's ranks list: position no, nickname, avatar, a long duration and an int
 * book_count, all read-only. PersonRankInfo repeats these fields without nickname.
 */
package com.bramelin.fwoman.bean.resp;

//排行榜每项
public class Rank {

    private int no;
    private String nickname;
    private String avatar;
    private long duration;
    private int book_count;

    public int getNo() {
        return no;
    }

    public String getNickname() {
        return nickname;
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
