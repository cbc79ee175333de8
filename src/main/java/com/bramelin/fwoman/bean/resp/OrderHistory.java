/*
 * Holds a title, an int amount, an int status and a long create_time, all read-only. status is a
 * bare int, and this class defines no constants for its values.
 */
package com.bramelin.fwoman.bean.resp;

//订单记录
public class OrderHistory {

    private String title;
    private int amount;
    private int status;
    private long create_time;

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }
}
