/*
 * Has the same shape as Advert: a banner string and a SchemeUrl, with getters only.
 */
package com.bramelin.fwoman.bean.resp;

//首页轮播图
public class Banner {

    private String banner;
    private SchemeUrl url;

    public String getBanner() {
        return banner;
    }

    public SchemeUrl getUrl() {
        return url;
    }
}
