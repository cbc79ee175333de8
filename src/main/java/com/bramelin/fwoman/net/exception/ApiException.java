package com.bramelin.fwoman.net.exception;

/**
 * Error with the server's (or CustomException's) code. displayMessage is the text meant for the
 * user; it is null when only a code is given.
 */
public class ApiException extends RuntimeException {
    private int code;
    private String displayMessage;

    public ApiException(int code) {
        super("code: " + code);
        this.code = code;
    }

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
