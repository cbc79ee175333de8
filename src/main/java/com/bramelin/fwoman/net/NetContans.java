/*
 * Holds the integer result codes that ResponseTransformer compares against a response's code
 * field.
 */
package com.bramelin.fwoman.net;

public class NetContans {

    public static int SUCCESS = 200;

    public static int TOKEN_EXPRIED = -1;//登录过期重新登录

    public static int NOT_REAL = -100;

    public static int BOOK_INVALID = 20009;
}
