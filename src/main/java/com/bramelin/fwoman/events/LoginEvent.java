package com.bramelin.fwoman.events;

/**
 * Login state change: true after logging in, false after logging out.
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
