/*
 * Pairs a boolean status with an Account, both exposed through getters only.
 */
package com.bramelin.fwoman.bean.resp;

//通用结果
public class Common {

    private boolean status;
    private Account account;

    public boolean isStatus() {
        return status;
    }

    public Account getAccount() {
        return account;
    }
}
