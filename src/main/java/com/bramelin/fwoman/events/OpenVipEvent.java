package com.bramelin.fwoman.events;

/**
 * VIP opened (true) or not.
 */
public class OpenVipEvent {
    private boolean open;

    public OpenVipEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
