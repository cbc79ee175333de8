/*
 * Holds four read-only ints. recommend is an int rather than a boolean, and this class gives no
 * meaning to its values.
 */
package com.bramelin.fwoman.bean.resp;

//充值规则
public class CoinsRule {

    private int id;
    private int coins;
    private int amount;
    private int recommend;

    public int getId() {
        return id;
    }

    public int getCoins() {
        return coins;
    }

    public int getAmount() {
        return amount;
    }

    public int getRecommend() {
        return recommend;
    }
}
