/*
 * Pairs an order id with its WxPayInfo parameters in a mutable bean; params stays null until set.
 */
package com.bramelin.fwoman.bean.resp;

public class OrderInfo {
    private int id;
    private WxPayInfo params;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public WxPayInfo getParams() {
        return params;
    }

    public void setParams(WxPayInfo params) {
        this.params = params;
    }
}
