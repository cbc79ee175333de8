/*
 * Read-only account profile with only getters and no constructor of its own. Only reflection, such
 * as a JSON parser, can fill its fields, and any field left unfilled stays null or 0.
 */
package com.bramelin.fwoman.bean.resp;

//帐号资料
public class Account {

    private String nickname;
    private String avatar;
    private String phone;
    private String open_id;
    private String sex;
    private String birthday;
    private String role;
    private String cert_title;
    private int coins;
    /**
     * vip and vip_end_time are returned as stored; nothing here compares the end time with the
     * clock.
     */
    private int vip;
    private long vip_end_time;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRole() {
        return role;
    }

    public String getCert_title() {
        return cert_title;
    }

    public int getCoins() {
        return coins;
    }

    public int getVip() {
        return vip;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }
}
