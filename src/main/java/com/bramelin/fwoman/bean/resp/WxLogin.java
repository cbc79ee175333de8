/*
 * Groups a type string, union_id, token and an Account, each read-only. The class itself keeps no
 * link between type and which of the other fields hold values.
 */
package com.bramelin.fwoman.bean.resp;

//微信登录结果, type: index 已登录 / bindphone 需绑定手机
public class WxLogin {

    private String type;
    private String union_id;
    private String token;
    private Account account;

    public String getType() {
        return type;
    }

    public String getUnion_id() {
        return union_id;
    }

    public String getToken() {
        return token;
    }

    public Account getAccount() {
        return account;
    }
}
