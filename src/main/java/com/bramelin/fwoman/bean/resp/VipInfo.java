/*
 * Read-only record of id, title, an int amount and int coins. It has the same amount and coins
 * fields as CoinsRule, without recommend.
 */
package com.bramelin.fwoman.bean.resp;

//会员套餐
public class VipInfo {

    private int id;
    private String title;
    private int amount;
    private int coins;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public int getCoins() {
        return coins;
    }
}
