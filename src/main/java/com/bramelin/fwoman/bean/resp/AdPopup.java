/*
 * Pairs an image string with a SchemeUrl link, both exposed only through getters.
 */
package com.bramelin.fwoman.bean.resp;

//首页弹窗广告
public class AdPopup {

    private String img;
    private SchemeUrl url;

    public String getImg() {
        return img;
    }

    public SchemeUrl getUrl() {
        return url;
    }
}
