/*
 * Carries a buy flag with an optional page string and a pay-channel number. The shorter
 * constructors leave page null and payChannel 0, and each field can be changed later through its
 * setter.
 */
package com.bramelin.fwoman.events;

public class BuyEvent {
    private boolean buy;
    private String page;
    private int payChannel;

    public BuyEvent(boolean b) {
        this.buy = b;
    }

    public BuyEvent(boolean b, String page) {
        this.buy = b;
        this.page = page;
    }

    public BuyEvent(boolean b, String page, int payChannel) {
        this.buy = b;
        this.page = page;
        this.payChannel=payChannel;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
