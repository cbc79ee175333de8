package com.bramelin.fwoman.events;

/**
 * Result of the WeChat authorisation: login is true when the user agreed, and code is the
 * authorisation code to exchange with the server.
 */
public class WXLoginEvent {
    private boolean login;
    private String code;

    public WXLoginEvent(boolean login, String code) {
        this.login = login;
        this.code = code;
    }

    public boolean isLogin() {
        return login;
    }

    public String getCode() {
        return code;
    }
}
