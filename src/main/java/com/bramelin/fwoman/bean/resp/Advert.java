/*
 * Pairs a banner string with a SchemeUrl link, both readable only through getters.
 */
package com.bramelin.fwoman.bean.resp;

//广告位
public class Advert {

    private String banner;
    private SchemeUrl url;

    public String getBanner() {
        return banner;
    }

    public SchemeUrl getUrl() {
        return url;
    }
}
