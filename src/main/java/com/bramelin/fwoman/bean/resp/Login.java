/*
 * Groups a token string with an Account, both read-only through getters.
 */
package com.bramelin.fwoman.bean.resp;

//登录结果
public class Login {

    private String token;
    private Account account;

    public String getToken() {
        return token;
    }

    public Account getAccount() {
        return account;
    }
}
