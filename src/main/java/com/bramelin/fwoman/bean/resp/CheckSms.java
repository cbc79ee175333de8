/*
 * Groups a token string, an Account and a ticket string, each exposed only by a getter.
 */
package com.bramelin.fwoman.bean.resp;

//校验验证码的结果
public class CheckSms {

    private String token;
    private Account account;
    private String ticket;

    public String getToken() {
        return token;
    }

    public Account getAccount() {
        return account;
    }

    public String getTicket() {
        return ticket;
    }
}
