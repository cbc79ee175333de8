/*
 * Read-only record with text fields, the counts book_num and join_num, a bought flag, and two int
 * prices alongside two ready-made text strings, price_clerk and discount_clerk. Nothing here
 * derives the strings from the ints, so the strings and numbers can disagree if the source values
 * do.
 */
package com.bramelin.fwoman.bean.resp;

//专题
public class Subjects {

    private int id;
    private String title;
    private String cover;
    private String banner;
    private String intro;
    private int book_num;
    private int join_num;
    private boolean bought;
    /**
     * This class does no discount arithmetic. A saving is origin_price minus current_price; for
     * example, 990 - 690 = 300.
     */
    private int origin_price;
    private int current_price;
    private String price_clerk;
    private String discount_clerk;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getBanner() {
        return banner;
    }

    public String getIntro() {
        return intro;
    }

    public int getBook_num() {
        return book_num;
    }

    public int getJoin_num() {
        return join_num;
    }

    public boolean isBought() {
        return bought;
    }

    public int getOrigin_price() {
        return origin_price;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public String getPrice_clerk() {
        return price_clerk;
    }

    public String getDiscount_clerk() {
        return discount_clerk;
    }
}
