/*
 * Mutable link description with a view name, an int id, a type, a url string and an int
 * hide_title, each with a getter and a setter. AdPopup, Advert, Banner and Message all hold one,
 * so a change made to a shared instance shows through every holder that references it.
 */
package com.bramelin.fwoman.bean.resp;

//页面跳转协议
public class SchemeUrl {

    private String view;
    private int id;
    private String type;
    private String url;
    /**
     * This is an int, not a boolean, and this class attaches no meaning to its values.
     */
    private int hide_title;

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHide_title() {
        return hide_title;
    }

    public void setHide_title(int hide_title) {
        this.hide_title = hide_title;
    }
}
