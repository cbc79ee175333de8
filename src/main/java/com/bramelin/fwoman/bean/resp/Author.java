/*
 * Holds four read-only text fields: name, avatar, pro_title and intro. It is Serializable so that
 * Book and Detail, which are Serializable and hold an Author field, can be serialized with it.
 */
package com.bramelin.fwoman.bean.resp;

import java.io.Serializable;

//作者/讲师
public class Author implements Serializable {

    private String name;
    private String avatar;
    private String pro_title;
    private String intro;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPro_title() {
        return pro_title;
    }

    public String getIntro() {
        return intro;
    }
}
